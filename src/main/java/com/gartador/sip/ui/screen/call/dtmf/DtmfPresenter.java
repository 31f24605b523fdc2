/*
 * Drives the DTMF keypad for one call. Params carry the call reference and an optional contact,
 * and the SIP client and router are injected from the app component during construction. On the
 * first view attach, the presenter sets up the view, shows the remote party, and asks the client
 * for the call's DTMF string so the display starts from it. appendDigit grows that string, sends
 * each new digit, and shows the result; endScreen and hangUp leave the screen through the router.
 */
package com.gartador.sip.ui.screen.call.dtmf;

import kotlin.Unit;

import navigation.Router;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.AccountLookup;
import app.contactsync.ContactNumber;
import app.sip.call.PhoneCallRef;

import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.ui.common.BasePresenter;

import dtmf.DtmfView;

import javax.inject.Inject;

import moxy.InjectViewState;

@InjectViewState
public final class DtmfPresenter extends BasePresenter<DtmfView> {

    /**
     * Parcel layout: the call first, then an int flag that is 1 when a contact follows and 0 when
     * none does, then the contact. createFromParcel must read in that same order.
     */
    public static final class Params implements Parcelable {

        public static final Creator<Params> CREATOR = new Creator<>() {
            @Override
            public Params createFromParcel(Parcel in) {
                // Example: a Params with no contact writes the call and then 0, so this reads the
                // call back and yields a null contactNumber.
                return new Params(
                        PhoneCallRef.CREATOR.createFromParcel(in),
                        in.readInt() == 0 ? null : ContactNumber.CREATOR.createFromParcel(in)
                );
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

        public final PhoneCallRef call;
        public final ContactNumber contactNumber;

        /**
         * call must not be null because writeToParcel and hashCode dereference it; contactNumber
         * may be null.
         */
        public Params(PhoneCallRef call, ContactNumber contactNumber) {
            this.call = call;
            this.contactNumber = contactNumber;
        }

        public final PhoneCallRef getCall() {
            return call;
        }

        public final ContactNumber getContactNumber() {
            return contactNumber;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            call.writeToParcel(parcel, i);

            if (contactNumber == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                contactNumber.writeToParcel(parcel, i);
            }
        }

        @Override
        public String toString() {
            return "Params(call=" + call +
                    ", contactNumber=" + contactNumber + ")";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Params)) return false;
            Params that = (Params) other;
            // Intrinsics.areEqual treats two nulls as equal, so two Params that both lack a
            // contact compare equal when their calls match.
            if (!Intrinsics.areEqual(call, that.call)) return false;
            if (!Intrinsics.areEqual(contactNumber, that.contactNumber)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result;
            result = call.hashCode();
            // A null contact adds 0, matching equals, which accepts two null contacts.
            result = 31 * result + (contactNumber == null ? 0 : contactNumber.hashCode());
            return result;
        }
    }

    @Inject
    public SipServiceClient phoneClient;

    @Inject
    public Router router;

    public SipServiceClient getPhoneClient() {
        return phoneClient;
    }

    public Router getRouter() {
        return router;
    }

    public final Params params;

    /**
     * Starts empty. It is replaced by the result of queryDtmf and grown by appendDigit.
     */
    public String digits = "";

    public DtmfPresenter(Params params) {
        this.params = params;
        // Injection must run here, before phoneClient or router are used, because both stay null
        // until then.
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().initView();
        // The remote URI is parsed twice: once here for the number, and once below for the display
        // name.
        final String organization = AccountLookup
                .parse(params.getCall().getRemoteUri())
                .getNumber();
        final ContactNumber contactNumber = params.getContactNumber();
        // A missing contact or missing name becomes an empty string, so the view never receives
        // null as the contact name.
        String name = contactNumber == null ? null : contactNumber.getName();
        if (name == null) {
            name = "";
        }
        getViewState().showDisplayNameNumber(name,
                AccountLookup
                        .parse(params.getCall().getRemoteUri())
                        .getDisplayName(),
                organization);

        getPhoneClient().queryDtmf(params.getCall().getCallId(), it -> {
            // The client's result is cast to String and replaces digits wholesale before it is
            // shown.
            digits = (String) it;
            getViewState().updateDtmfDigits(digits);
            return Unit.INSTANCE;
        });
    }

    public void endScreen() {
        getRouter().exit();
    }

    /**
     * Leaves the screen first, then asks the client to hang up the call.
     */
    public void hangUp() {
        endScreen();
        getPhoneClient().hangupCall(params.getCall().getCallId());
    }

    /**
     * Example: with digits "12", pressing "3" sends only "3" to the client, while the view shows
     * "123".
     */
    public void appendDigit(String digit) {
        digits += digit;
        getPhoneClient().sendDtmf(params.getCall().getCallId(), digit);
        getViewState().updateDtmfDigits(digits);
    }
}
