/*
 * Subclasses the pjsua2 Account to create a SIP account from an AccountRecord and to pass native
 * callbacks on to Kotlin function listeners. createAccount fills an AccountConfig through
 * applyConfig and getTransportId, then creates the native account. Incoming INVITEs have two
 * header values pulled out by getHeaderValue and passed to onInviteListener. Registration results
 * update regCode before onRegStateListener runs. shutdownAccount sets the shared deleting flag
 * first, so calls arriving during teardown are dropped. setRegistration turns known PJSIP error
 * texts into typed exceptions.
 */
package app.sip;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.common.PhoneNumberValidator;
import logging.AppLog;

import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.data.profile.TransportMode;

import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import app.errors.AccountBusyException;
import app.errors.DnsException;
import app.errors.HostNotFoundException;
import app.errors.PermissionException;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AuthCredInfo;
import org.pjsip.pjsua2.AuthCredInfoVector;
import org.pjsip.pjsua2.OnIncomingCallParam;
import org.pjsip.pjsua2.OnRegStartedParam;
import org.pjsip.pjsua2.OnRegStateParam;
import org.pjsip.pjsua2.SipHeader;
import org.pjsip.pjsua2.SipHeaderVector;
import org.pjsip.pjsua2.StringVector;
import org.pjsip.pjsua2.pjmedia_srtp_use;

public final class PjAccount extends Account {
    /**
     * Empty singleton holder; it has no members.
     */
    public static final Companion Companion = new Companion();

    /**
     * Called with the push sign, the call id and the called DID, in that order.
     */
    public final Function3 onInviteListener;
    /**
     * Called with this account after regCode has been updated.
     */
    public final Function1 onRegStateListener;
    /**
     * Volatile because shutdownAccount writes it while onIncomingCall reads it from the native
     * callback thread.
     */
    public volatile boolean deleting;
    /**
     * Status code of the last registration result (200 registered, 4xx-6xx failed); 0 before one.
     */
    public volatile int regCode;
    /**
     * Copied from the most recent registration-start event; not volatile, unlike the other two
     * state fields.
     */
    public boolean renew;

    /**
     * Only stores the listeners; the native account exists only after createAccount succeeds.
     */
    public PjAccount(Function3 onInvite, Function1 onRegState) {
        super();
        this.onInviteListener = onInvite;
        this.onRegStateListener = onRegState;
    }

    /**
     * Any throwable from building the config or from create is rethrown unchanged and unwrapped,
     * checked or not.
     */
    public void createAccount(AccountRecord record, String deviceToken) {
        try {
            AccountConfig config = new AccountConfig();
            applyConfig(config, record, deviceToken);
            super.create(config);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Value of the last line that starts with the header name, or "" when there is none
    public String getHeaderValue(String sipMessage, String headerName) {
        // Searches from the last line backwards. Matching is case-sensitive and uses the trimmed
        // line. For example, with lines "CALLED_DID: 100" and "CALLED_DID: 200" and the name
        // "CALLED_DID:", the result is "200".
        List<String> lines = StringsKt.lines(sipMessage);
        ListIterator<String> iterator = lines.listIterator(lines.size());
        String line = null;
        while (iterator.hasPrevious()) {
            String candidate = iterator.previous();
            if (StringsKt.startsWith(StringsKt.trim(candidate).toString(), headerName, false)) {
                line = candidate;
                break;
            }
        }
        return line == null ? "" : StringsKt.trim(StringsKt.removePrefix(line, headerName)).toString();
    }

    /**
     * Sets deleting before anything else, then waits 200 ms before shutdown and 200 ms before
     * delete. Exceptions are only logged at debug level, so callers cannot tell whether teardown
     * finished.
     */
    public void shutdownAccount() {
        AppLog.INSTANCE.i("PjAccount deinit: starting account shutdown");
            deleting = true;
        try {
            Thread.sleep(200);
            shutdown();
            Thread.sleep(200);
            delete();
            AppLog.INSTANCE.i("PjAccount deinit: shutdown completed successfully");
        } catch (Exception e) {
            AppLog.INSTANCE.d(e, "Error during PjAccount deinit");
        }
    }

    /**
     * Registration does not wait on unregistration, times out after 30 seconds, and retries every
     * 30 seconds.
     */
    public void applyConfig(AccountConfig config, AccountRecord record, String deviceToken) {
        config.setIdUri(record.uriString());
        config.getRegConfig().setRegistrarUri(record.regUri());
        config.getRegConfig().setUnregWaitMsec(0);
        config.getRegConfig().setTimeoutSec(30);
        config.getRegConfig().setRetryIntervalSec(30);
        // Digest credentials are added only when the account number passes validation
        AuthCredInfoVector credentials = config.getSipConfig().getAuthCreds();
        // Cleared first, so the config holds at most this one credential; the "*" realm lets it
        // answer a challenge from any realm.
        credentials.clear();
        if (PhoneNumberValidator.isValid(record.getNumber())) {
            credentials.add(new AuthCredInfo("Digest", "*", record.getNumber(), 0, record.getPassword()));
        }

        // Leaves exactly one outbound proxy, the record's.
        StringVector proxies = config.getSipConfig().getProxies();
        proxies.clear();
        proxies.add(record.proxyUri());

        config.getNatConfig().setIceEnabled(false);
        config.getVideoConfig().setAutoTransmitOutgoing(false);
        config.getVideoConfig().setAutoShowIncoming(false);
        // Media sockets bind within 20000 ports above the base port 10000.
        config.getMediaConfig().getTransportConfig().setPort(10000);
        config.getMediaConfig().getTransportConfig().setPortRange(20000);
        // Only the TLS/SRTP mode makes SRTP mandatory; UDP and TCP keep the config's default SRTP
        // settings.
        if (Objects.equals(record.transport(), TransportMode.Companion.getTlsSrtp())) {
            config.getMediaConfig().setSrtpUse(pjmedia_srtp_use.PJMEDIA_SRTP_MANDATORY);
            config.getMediaConfig().setSrtpSecureSignaling(0);
        }

        config.getMediaConfig().setLockCodecEnabled(false);
        config.getSipConfig().setTransportId(getTransportId(record));
        config.getNatConfig().setViaRewriteUse(0);
        config.getCallConfig().setTimerUse(0);

        {
            // Both custom headers are appended to whatever the registration header list already
            // holds and are sent with REGISTER requests.
            SipHeaderVector headers = config.getRegConfig().getHeaders();
            SipHeader header = new SipHeader();
            header.setHName("DeviceToken");
            header.setHValue(deviceToken);
            headers.add(header);
        }
        {
            SipHeaderVector headers = config.getRegConfig().getHeaders();
            SipHeader header = new SipHeader();
            header.setHName("X-Lang");
            // Default locale in Java's toString form, such as "en_US".
            header.setHValue(Locale.getDefault().toString());
            headers.add(header);
        }
    }

    public boolean isRenew() {
        return renew;
    }

    public boolean isDeleting() {
        return deleting;
    }

    /**
     * Maps UDP to 0, TCP to 1 and TLS/SRTP to 2; any other mode falls back to 1, the same as TCP.
     */
    public int getTransportId(AccountRecord record) {
        TransportMode transport = record.transport();
        TransportMode.Companion companion = TransportMode.Companion;

        if (Objects.equals(transport, companion.getUdp())) {
            return 0;
        }

        if (Objects.equals(transport, companion.getTcp())) {
            return 1;
        }

        if (Objects.equals(transport, companion.getTlsSrtp())) {
            return 2;
        }

        return 1;
    }
    @Override
    public void onIncomingCall(OnIncomingCallParam prm) {
        // Set by shutdownAccount; the listener is not called for calls that arrive during
        // teardown.
        if (deleting) {
            AppLog.INSTANCE.i("Account scheduled for delete, ignoring incoming call");
            return;
        }
        String wholeMsg = prm.getRdata().getWholeMsg();
        // Header names include the trailing colon; a header that is absent yields "", not null.
        String push_sign = getHeaderValue(wholeMsg, "Push_sign:");
        String calledDid = getHeaderValue(wholeMsg, "CALLED_DID:");
        onInviteListener.invoke(push_sign, prm.getCallId(), calledDid);
    }

    @Override
    public void onRegStarted(OnRegStartedParam prm) {
        super.onRegStarted(prm);
        renew = prm.getRenew();
    }

    @Override
    public void onRegState(OnRegStateParam prm) {
        super.onRegState(prm);
        // Stored before the listener runs, so the listener reading regCode sees this result.
        this.regCode = prm.getCode();
        this.onRegStateListener.invoke(this);
    }

    // Known PJSIP failures become typed exceptions; resolver, network and transport errors are only printed
    @Override
    public void setRegistration(boolean renewal) throws AccountBusyException, DnsException, HostNotFoundException, PermissionException {
        // Checks the message text in a fixed order and acts on the first case-sensitive substring
        // match. Resolver failures, unreachable network and unsuitable transport are only printed,
        // and the method then returns normally. Any other exception, including one with a null
        // message, is rethrown unchanged.
        try {
            super.setRegistration(renewal);
        } catch (Exception e) {
            if (e.getMessage() != null && StringsKt.contains(e.getMessage(), "PJSIP_EBUSY", false)) {
                throw new AccountBusyException(e.getMessage());
            } else if (e.getMessage() != null && StringsKt.contains(e.getMessage(), "Operation not permitted", false)) {
                throw new PermissionException(e.getMessage());
            } else if (e.getMessage() != null && StringsKt.contains(e.getMessage(), "PJ_ERESOLVE", false)) {
                e.printStackTrace();
            } else if (e.getMessage() != null && StringsKt.contains(e.getMessage(), "Network is unreachable", false)) {
                e.printStackTrace();
            } else if (e.getMessage() != null && StringsKt.contains(e.getMessage(), "PJLIB_UTIL_EDNSNOWORKINGNS", false)) {
                throw new DnsException(e.getMessage());
            } else if (e.getMessage() != null && StringsKt.contains(e.getMessage(), "PJLIB_UTIL_EDNS_SERVFAIL", false)) {
                throw new DnsException(e.getMessage());
            } else if (e.getMessage() != null && StringsKt.contains(e.getMessage(), "PJLIB_UTIL_EDNS_REFUSED", false)) {
                throw new DnsException(e.getMessage());
            } else if (e.getMessage() != null && StringsKt.contains(e.getMessage(), "PJLIB_UTIL_EDNSNOANSWERREC", false)) {
                throw new DnsException(e.getMessage());
            } else if (e.getMessage() != null && StringsKt.contains(e.getMessage(), "PJ_ENOTFOUND", false)) {
                throw new HostNotFoundException(e.getMessage());
            } else if (e.getMessage() != null && StringsKt.contains(e.getMessage(), "Unsuitable transport selected", false)) {
                e.printStackTrace();
            } else {
                throw sneakyThrow(e);
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable escapes without wrapping;
        // the return type lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }

    /**
     * Has no members; it exists only as the value of the Companion field.
     */
    public static final class Companion {
    }
}
