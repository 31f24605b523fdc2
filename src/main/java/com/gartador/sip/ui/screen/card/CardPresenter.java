/*
 * Routes a card request to the contact card screen, building ContactCardPresenter.Params from the
 * Params this presenter was created with. openCard handles two cases. An entry from the
 * recent-calls list with no lookup key and a call log opens the card for the log's remote number
 * with an empty key and a zero contact id. In every other case the lookup key must pass
 * validation, and the number comes from the call log when there is one. Params carries the call
 * log record, lookup key, contact id and recent flag across a Parcel.
 */
package com.gartador.sip.ui.screen.card;

import navigation.Router;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.card.contact.ContactCardPresenter;

import app.common.PhoneNumberValidator;
import app.ui.base.BaseView;

import app.sip.call.CallParty;

import java.util.Objects;

import javax.inject.Inject;

import moxy.InjectViewState;

import app.calllog.CallLogRecord;

@InjectViewState
public final class CardPresenter extends BasePresenter<BaseView> {

    @Inject
    public Router router;

    private final Params params;

    public CardPresenter(Params params) {
        this.params = params;

        ZApp.Companion.getAppComponent().inject(this);
    }

    public void openCard() {
        // Example: opened from recents with an empty lookUpKey and a call log, the card is built
        // from the log's remote number alone; if the call log is null, this branch is skipped and
        // the key goes on to validation.
        if (params.isFromRecent() && params.getLookUpKey().length() == 0 && params.getCallLog() != null) {
            // lookUpKey and contactId take their defaults
            router.navigateTo(ScreenRouter.INSTANCE.contactCardScreen(
                    new ContactCardPresenter.Params(
                            "",
                            0L,
                            params.getCallLog().getRemoteAddress().getNumber(),
                            params.isFromRecent(),
                            params.getCallLog()
                    )
            ));
            return;
        }

        // Every other path needs a lookUpKey that PhoneNumberValidator accepts; otherwise openCard
        // throws instead of navigating.
        if (!PhoneNumberValidator.isValid(params.getLookUpKey())) {
            throw new IllegalStateException("invalid params");
        }

        CallLogRecord callLog = params.getCallLog();
        CallParty remoteAddress;
        String number;
        // Any of callLog, its remote address or its number may be null, and any null gives an
        // empty number instead of an exception; the assignments inside the condition keep each
        // value for the next test.
        if (callLog == null || (remoteAddress = callLog.getRemoteAddress()) == null
                || (number = remoteAddress.getNumber()) == null) {
            number = "";
        }

        router.navigateTo(ScreenRouter.INSTANCE.contactCardScreen(
                new ContactCardPresenter.Params(
                        params.getLookUpKey(),
                        params.getContactId(),
                        number,
                        params.isFromRecent(),
                        params.getCallLog()
                )
        ));
    }

    public static final class Params implements Parcelable {

        private final String lookUpKey;
        private final long contactId;
        private final boolean fromRecent;
        private final CallLogRecord callLog;

        public Params(CallLogRecord callLog, String lookUpKey, long contactId, boolean fromRecent) {
            this.callLog = callLog;
            this.lookUpKey = lookUpKey;
            this.contactId = contactId;
            this.fromRecent = fromRecent;
        }

        /** Uses the default value for every argument whose bit is set in {@code mask}. */
        public Params(CallLogRecord callLog, String lookUpKey, long contactId, boolean fromRecent, int mask,
                DefaultConstructorMarker marker) {
            // The mask bits are 1 for callLog, 2 for lookUpKey, 4 for contactId and 8 for
            // fromRecent; mask 6 gives lookUpKey "" and contactId 0 while callLog and fromRecent
            // are taken as passed, and marker is not read.
            this((mask & 1) != 0 ? null : callLog, (mask & 2) != 0 ? "" : lookUpKey, (mask & 4) != 0 ? 0L : contactId,
                    (mask & 8) != 0 ? false : fromRecent);
        }

        public CallLogRecord getCallLog() {
            return callLog;
        }


        public long getContactId() {
            return contactId;
        }

        public boolean isFromRecent() {
            return fromRecent;
        }

        public String getLookUpKey() {
            return lookUpKey;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Params)) {
                return false;
            }
            Params other = (Params) o;
            return Objects.equals(callLog, other.callLog) && Objects.equals(lookUpKey, other.lookUpKey)
                    && contactId == other.contactId && fromRecent == other.fromRecent;
        }

        @Override
        public int hashCode() {
            // A null callLog hashes as 0, in line with equals, which treats two null call logs as
            // equal; the four fields are combined with the multiplier 31.
            return (((callLog == null ? 0 : callLog.hashCode()) * 31 + lookUpKey.hashCode()) * 31
                    + Long.hashCode(contactId)) * 31 + Boolean.hashCode(fromRecent);
        }

        @Override
        public String toString() {
            return "Params(callLog=" + callLog + ", lookUpKey=" + lookUpKey + ", contactId=" + contactId
                    + ", fromRecent=" + fromRecent + ")";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match createFromParcel: callLog, lookUpKey, contactId,
            // then fromRecent written as 1 or 0.
            dest.writeParcelable(callLog, flags);
            dest.writeString(lookUpKey);
            dest.writeLong(contactId);
            dest.writeInt(fromRecent ? 1 : 0);
        }

        public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                // Uses the class loader of Params to restore the CallLogRecord; the boolean comes
                // back true for any nonzero int.
                CallLogRecord callLog = in.readParcelable(Params.class.getClassLoader());
                String lookUpKey = in.readString();
                return new Params(
                        callLog,
                        lookUpKey,
                        in.readLong(),
                        in.readInt() != 0
                );
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }
}
