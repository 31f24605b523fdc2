/*
 * Moxy presenter whose public dependency fields are filled by the application component while it
 * is being constructed. It keeps the Params it was built with. The only behaviour shown is
 * navigateToMain, which reads the router through getRouter and opens the login splash screen
 * route. Params carries one uri string through Android parcels.
 */
package com.gartador.sip.ui.screen.login;

import app.account.gateway.AccountRepository;
import app.messaging2.ApiGateway;

import navigation.Router;

import analytics.Analytics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import app.ui.base.BaseView;

import analytics.AnalyticsTracker;

import moxy.InjectViewState;

@InjectViewState
public final class LoginPresenter extends BasePresenter<BaseView> {

    public static final Companion Companion = new Companion(null);

    /**
     * Set by injection in the constructor; code reads it through getRouter.
     */
    public Router router;

    public Analytics settingsStore;

    public ApiGateway apiGateway;

    public AnalyticsTracker resourceHelper;

    public SipServiceClient sipService;

    public AccountRepository accountGateway;

    public static final int CACHE_LIMIT = 8;

    public final Params params;

    public LoginPresenter(Params params) {
        this.params = params;
        // Injection runs inside the constructor, so the fields are filled before any caller gets
        // the instance.
        ZApp.Companion.getAppComponent().inject(this);
    }

    public final void navigateToMain() {
        // The destination is ScreenRouter's loginSplashScreen route.
        getRouter().navigateTo(ScreenRouter.INSTANCE.loginSplashScreen());
    }


    public final Router getRouter() {
        Router router = this.router;
        if (router != null) {
            return router;
        }
        // This call always throws, so the null return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
    }

    public static final class Params implements Parcelable {

        public static final Parcelable.Creator<Params> CREATOR = new Creator();

        /**
         * Never null, because the one-argument constructor checks it.
         */
        public final String uri;

        public Params(String uri) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            this.uri = uri;
        }

        // Default-argument constructor: bit 0 of the mask replaces the uri with an empty one.
        public Params(String uri, int mask, DefaultConstructorMarker marker) {
            // For example, mask 1 builds Params(""), and mask 0 keeps the uri that was passed in.
            this((mask & 1) != 0 ? "" : uri);
        }

        @Override
        public final int describeContents() {
            // Returns 0 because only a plain string is written, with no file descriptors.
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            // Writes the uri as the single string that createFromParcel reads back.
            dest.writeString(uri);
        }

        public static final class Creator implements Parcelable.Creator {
            @Override
            public final Params createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // If the parcel yields a null string, the constructor's null check throws.
                return new Params(parcel.readString());
            }

            @Override
            public final Params[] newArray(int size) {
                // Returns a new array of the given size with every slot null.
                return new Params[size];
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
