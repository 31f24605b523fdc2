/*
 * Decides which permission screen follows the start screen, based on one flag passed in through
 * Params. The presenter gets its Router from the app component during construction, so the router
 * getter works only after that constructor has run. openNextScreen reads Params.onlyFullscreen.
 * True leads to the fullscreen permission screen with its own flag set true, and false leads to
 * the start permissions screen with flag false. Params is a Parcelable holding that one boolean,
 * written and read as a single int so it can travel in a Bundle.
 */
package com.gartador.sip.ui.screen.start;

import navigation.Router;

import base.StartView;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.start.fullscreen.FullscreenPermissionPresenter;
import com.gartador.sip.ui.screen.start.permissions.StartPermissionsPresenter;

import moxy.InjectViewState;

@InjectViewState
public final class StartPresenter extends BasePresenter<StartView> {
    public final Params params;
    public Router router;

    /**
     * Injection runs here, so router is set before any caller can reach openNextScreen; a null
     * params fails the Kotlin null check first.
     */
    public StartPresenter(Params params) {
        Intrinsics.checkNotNullParameter(params, "params");
        this.params = params;
        ZApp.Companion.getAppComponent().inject(this);
    }

    /**
     * Throws UninitializedPropertyAccessException if injection left router null, so the return
     * after that call is never reached.
     */
    public final Router getRouter() {
        Router router = this.router;
        if (router != null) {
            return router;
        }
        Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
    }

    public final void openNextScreen() {
        if (this.params.getOnlyFullscreen()) {
            getRouter().navigateTo(ScreenRouter.INSTANCE.fullscreenPermissionScreen(new FullscreenPermissionPresenter.Params(true)));
        } else {
            getRouter().navigateTo(ScreenRouter.INSTANCE.startPermissionsScreen(new StartPermissionsPresenter.Params(false)));
        }
    }

    public static final class Params implements Parcelable {
        public final boolean onlyFullscreen;
        public static final Creator<Params> CREATOR = new ParamsCreator();

        public static final class ParamsCreator implements Creator<Params> {
            @Override
            public final Params createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Any non-zero int reads back as true, mirroring writeToParcel, which writes 1 for
                // true and 0 for false.
                return new Params(parcel.readInt() != 0);
            }

            @Override
            public final Params[] newArray(int size) {
                return new Params[size];
            }
        }

        public Params(boolean onlyFullscreen) {
            this.onlyFullscreen = onlyFullscreen;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        public final boolean getOnlyFullscreen() {
            return this.onlyFullscreen;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(this.onlyFullscreen);
        }

        @Override
        public String toString() {
            return "Params(onlyFullscreen=" + this.onlyFullscreen + ")";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeInt(this.onlyFullscreen ? 1 : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Params)) {
                return false;
            }
            return this.onlyFullscreen == ((Params) other).onlyFullscreen;
        }
    }
}
