/*
 * Logs a phone account in through a chain of reactive steps. An optional QR-auth lookup supplies
 * the SIP name and password; then the account info is read, a token is fetched with a number
 * adjusted by the account's brand, and the account is created in the repository. Once creation
 * completes, the phone client is reset and sent a follow-up action. Each step is a lambda that
 * feeds the next through flatMap or flatMapCompletable, so nothing runs until the returned
 * Completable is subscribed to, and any error ends the chain.
 */
package account.auth;

import app.account.gateway.AccountRepository;

import app.messaging2.ApiGateway;

import app.resources.ResourceProvider;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.network.reply.AccountInfoReply;
import com.gartador.sip.network.reply.GetTokenReply;
import com.gartador.sip.network.reply.QrAuthReply;






/**
 * Holds no mutable state: the four collaborators are set once in the constructor and shared by
 * every login call.
 */
public final class DefaultLoginService implements LoginService {
    public final AccountRepository accountGateway;
    public final ApiGateway apiGateway;
    public final ResourceProvider resourceHelper;
    public final SipServiceClient phoneClient;

    /**
     * Fails fast on a null collaborator before storing any of them.
     */
    public DefaultLoginService(AccountRepository accountRepository, ApiGateway apiGateway, ResourceProvider resourceHelper, SipServiceClient phoneClient) {
        Intrinsics.checkNotNullParameter(accountRepository, "accountGateway");
        Intrinsics.checkNotNullParameter(apiGateway, "apiGateway");
        Intrinsics.checkNotNullParameter(resourceHelper, "resourceHelper");
        Intrinsics.checkNotNullParameter(phoneClient, "phoneClient");
        this.accountGateway = accountRepository;
        this.apiGateway = apiGateway;
        this.resourceHelper = resourceHelper;
        this.phoneClient = phoneClient;
    }

    /**
     * The stun argument is passed on as the domain for account creation, and i as its port.
     */
    @Override
    public io.reactivex.rxjava3.core.Completable login(String number, String password, String stun, int i) {
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(stun, "stun");
        return loginWithCredentials(number, password, stun, i);
    }

    @Override
    public io.reactivex.rxjava3.core.Completable loginWithQrAuth(String qrAuth, String stun, int i) {
        Intrinsics.checkNotNullParameter(qrAuth, "qrAuth");
        Intrinsics.checkNotNullParameter(stun, "stun");
        // The QR code string is exchanged for a reply carrying the SIP name and password used by
        // the credential login.
        io.reactivex.rxjava3.core.Single singleQrAuth = this.apiGateway.getQrAuth(qrAuth);
        final Function1 function1 = obj -> DefaultLoginService.loginWithQrAuth$lambda$3(this, stun, i, (QrAuthReply) obj);
        // The credential chain is built only when the QR reply arrives, so a failed lookup never
        // reaches getAccountInfo.
        io.reactivex.rxjava3.core.Completable completableL = singleQrAuth.flatMapCompletable(obj -> DefaultLoginService.loginWithQrAuth$lambda$4(function1, obj));
        Intrinsics.checkNotNullExpressionValue(completableL, "flatMapCompletable(...)");
        return completableL;
    }

    /**
     * Completes only after the repository create succeeds; the phone client actions run on that
     * success and are skipped if create fails.
     */
    public final io.reactivex.rxjava3.core.Completable authorizeAndReset(String number, String password, String domain, int port) {
        io.reactivex.rxjava3.core.Completable completableK = this.accountGateway.create(number, password, domain, port).doOnComplete(() -> DefaultLoginService.authorizeAndReset$lambda$5(this));
        Intrinsics.checkNotNull(completableK);
        return completableK;
    }

    public final io.reactivex.rxjava3.core.Completable loginWithCredentials(final String number, final String password, final String domain, final int port) {
        // The steps run strictly in order: get the account info, fetch with the brand-adjusted number,
        // then store the account. An error at any step fails the returned io.reactivex.rxjava3.core.Completable and skips
        // the later steps.
        io.reactivex.rxjava3.core.Single singleAccountInfo = this.apiGateway.getAccountInfo(number, password);
        // The account-info reply is used only for its brand; the token request reuses the caller's
        // password.
        final Function1 function1 = obj -> DefaultLoginService.loginWithCredentials$lambda$0(this, number, password, (AccountInfoReply) obj);
        io.reactivex.rxjava3.core.Single singleK = singleAccountInfo.flatMap(obj -> DefaultLoginService.loginWithCredentials$lambda$1(function1, obj));
        // The token reply itself is ignored; its arrival only triggers account creation with the
        // original, unsuffixed number.
        final Function1 function12 = obj -> DefaultLoginService.loginWithCredentials$lambda$2(this, number, password, domain, port, (GetTokenReply) obj);
        io.reactivex.rxjava3.core.Completable completableL = singleK.flatMapCompletable(obj -> DefaultLoginService.loginWithCredentials$lambda$3(function12, obj));
        Intrinsics.checkNotNullExpressionValue(completableL, "flatMapCompletable(...)");
        return completableL;
    }

    /**
     * Called from doOnComplete, so it runs on the thread that completes the repository create,
     * before downstream completion is signalled.
     */
    public static final void authorizeAndReset$lambda$5(DefaultLoginService defaultLoginService) {
        // Resets the phone client (action 1007) before action 1021.
        defaultLoginService.phoneClient.resetCallState();
        defaultLoginService.phoneClient.sendAction1021();
    }

    /**
     * Example: with number "100", a brand equal to the app's string resource gives "100", while
     * any other brand, including null, gives "100@".
     */
    public static final io.reactivex.rxjava3.core.SingleSource loginWithCredentials$lambda$0(DefaultLoginService defaultLoginService, String str, String str2, AccountInfoReply it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Accounts of another brand than the app's own use the number with a trailing "@"
        return defaultLoginService.apiGateway.getToken(!Intrinsics.areEqual(it.getBrand(), defaultLoginService.resourceHelper.getString(2131951820)) ? str + "@" : str, str2);
    }

    /**
     * Adapter that lets the typed lambda serve as the untyped flatMap function; p0 must be
     * non-null.
     */
    public static final io.reactivex.rxjava3.core.SingleSource loginWithCredentials$lambda$1(Function1 function1, Object p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (io.reactivex.rxjava3.core.SingleSource) function1.invoke(p0);
    }

    public static final io.reactivex.rxjava3.core.CompletableSource loginWithCredentials$lambda$2(DefaultLoginService defaultLoginService, String str, String str2, String str3, int i, GetTokenReply it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return defaultLoginService.authorizeAndReset(str, str2, str3, i);
    }

    /**
     * Same adapter for flatMapCompletable, casting the result to a CompletableSource.
     */
    public static final io.reactivex.rxjava3.core.CompletableSource loginWithCredentials$lambda$3(Function1 function1, Object p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (io.reactivex.rxjava3.core.CompletableSource) function1.invoke(p0);
    }

    /**
     * The QR reply's SIP name and password replace user-entered credentials; str and i are
     * forwarded unchanged as domain and port.
     */
    public static final io.reactivex.rxjava3.core.CompletableSource loginWithQrAuth$lambda$3(DefaultLoginService defaultLoginService, String str, int i, QrAuthReply it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return defaultLoginService.loginWithCredentials(it.getSipName(), it.getPassword(), str, i);
    }

    public static final io.reactivex.rxjava3.core.CompletableSource loginWithQrAuth$lambda$4(Function1 function1, Object p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (io.reactivex.rxjava3.core.CompletableSource) function1.invoke(p0);
    }
}
