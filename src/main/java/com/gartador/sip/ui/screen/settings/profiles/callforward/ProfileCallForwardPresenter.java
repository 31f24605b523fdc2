/*
 * Holds the call forwarding setting being edited for one profile and saves it. The CallerId from
 * CallForwardParams is the starting value; number edits and mode picks replace it with copies, and
 * only mode picks redraw the view. Saving checks the number with PhoneNumberValidator, then hands
 * the CallerId to ApiConfig and leaves the screen through the router, while an invalid number
 * shows an error instead. Router, ApiConfig and ResourceProvider come from injection and are read
 * through getters that throw while unset.
 */
package com.gartador.sip.ui.screen.settings.profiles.callforward;

import app.call.CallerId;

import navigation.Router;

import app.resources.ResourceProvider;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.network.dto.RedirectionState;
import com.gartador.sip.ui.common.BasePresenter;

import app.common.PhoneNumberValidator;

import callforward.ProfileCallForwardView;

import moxy.InjectViewState;

import app.settings.profiles.ApiConfig;

@InjectViewState
public final class ProfileCallForwardPresenter extends BasePresenter<ProfileCallForwardView> {

    public final CallForwardParams params;

    public Router router;

    public ApiConfig callForwardingInteractor;

    public ResourceProvider resourceHelper;

    {
        // Runs before the constructor body, so the injected fields are already set while params
        // are being stored.
        ZApp.Companion.getAppComponent().inject(this);
    }

    /**
     * The current edit, which starts as params.getInfo() and is replaced by a copy on each change.
     */
    public CallerId info;

    public ProfileCallForwardPresenter(final CallForwardParams params) {
        this.params = params;
        this.info = this.params.getInfo();
    }

    public final ApiConfig getCallForwardingInteractor() {
        final ApiConfig tmp = callForwardingInteractor;

        if (tmp != null) {
            return tmp;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("callForwardingInteractor");
            return null;
        }
    }

    public final Router getRouter() {
        final Router tmp = router;

        if (tmp != null) {
            return tmp;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("router");
            return null;
        }
    }

    public final ResourceProvider getResourceHelper() {
        final ResourceProvider tmp = resourceHelper;

        if (tmp != null) {
            return tmp;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("resourceHelper");
            return null;
        }
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        getViewState().initViews();
        // Draws the starting values once initViews has set the view up.
        this.showInfo(this.info);
    }

    public final void showInfo(CallerId info) {
        // Both the stored state and the redraw go through here, which keeps info and the screen in
        // step.
        this.info = info;
        getViewState().updateInfo(this.info);
    }

    public final void onRedirectionClick() {
        getViewState().showCallForwardingDialog();
    }

    public final void onNumberChanged(final String number) {
        // copy$default follows Kotlin's mask rule: 5 = 1 + 4 keeps the first and third fields from
        // the current info and replaces only the number. The view is not redrawn, since the text
        // field already shows what the user typed.
        this.info = CallerId.copy$default(this.info, null, number, false, 5, null);
    }

    public final void onRedirectionSelected(int selection) {
        // Mask 6 = 2 + 4 keeps the number and the third field and swaps in the chosen state;
        // selection indexes getAllStates in the same order in which the dialog titles were built.
        this.showInfo(CallerId.copy$default(this.info, RedirectionState.Companion.getAllStates().get(selection), null, false, 6, null));
    }

    public final void onSaveClick() {
        // Example: an invalid number shows the enter_number text and keeps the screen open, while
        // a valid one is saved and the router exits.
        if (!PhoneNumberValidator.isValid(this.info.getNumber())) {
            getViewState().showError(getResourceHelper().getString(R.string.enter_number));
        } else {
            getCallForwardingInteractor().saveCallForwarding(this.info);
            getRouter().exit();
        }
    }

    /**
     * Parcelable wrapper that lets a CallerId travel in fragment arguments; equality and hash
     * follow the wrapped CallerId.
     */
    public static final class CallForwardParams implements Parcelable {
        public static final Parcelable.Creator<CallForwardParams> CREATOR = new ProfileCallForwardPresenter.CallForwardParams.CallForwardParamsCreator();

        public final CallerId info;

        public CallForwardParams(CallerId info) {
            Intrinsics.checkNotNullParameter(info, "info");
            this.info = info;
        }

        public final CallerId getInfo() {
            return this.info;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CallForwardParams)) {
                return false;
            }
            CallForwardParams that = (CallForwardParams) other;
            return Intrinsics.areEqual(this.info, that.info);
        }

        @Override
        public int hashCode() {
            return this.info.hashCode();
        }

        @Override
        public String toString() {
            return "Params(info=" + this.info + ")";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // Delegates entirely to CallerId, so createFromParcel must read with CallerId.CREATOR
            // for the data to line up.
            this.info.writeToParcel(dest, flags);
        }

        public static final class CallForwardParamsCreator implements Creator {
            @Override
            public final ProfileCallForwardPresenter.CallForwardParams createFromParcel(Parcel parcel) {
                CallerId value;
                value = CallerId.CREATOR.createFromParcel(parcel);
                return new ProfileCallForwardPresenter.CallForwardParams(value);
            }

            @Override
            public final ProfileCallForwardPresenter.CallForwardParams [] newArray(int size) {
                return new ProfileCallForwardPresenter.CallForwardParams[size];
            }
        }
    }
}
