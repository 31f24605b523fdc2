/*
 * Drives the fullscreen permission step: it checks all-files access, tells the view which button
 * to show, and moves the router on when the button is pressed. Context, PermissionManager and
 * Router are injected from the app component in the constructor, and each getter throws
 * UninitializedPropertyAccessException if its field is still null. Params.onlyFullscreen decides
 * what continuing means: with true the screen simply exits, and with false the router replaces it
 * with the start integration screen. Params is a Parcelable with one boolean stored as an int.
 */
package com.gartador.sip.ui.screen.start.fullscreen;

import navigation.Router;

import app.permission.PermissionManager;
import app.permission.mvp.PermissionView;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;

public final class FullscreenPermissionPresenter extends BasePresenter<PermissionView> {
    public Context context;
    public final Params params;

    public PermissionManager permissionHolder;

    public Router router;

    public FullscreenPermissionPresenter(Params params) {
        Intrinsics.checkNotNullParameter(params, "params");
        this.params = params;
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void attachView(PermissionView view) {
        // Runs on every attach, not only the first, so a change in all-files access since the last
        // attach is reflected in the button label and action.
        super.attachView(view);
        getViewState().showInitView(getPermissionHolder().hasAllFilesAccess());
    }

    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        return null;
    }

    public final PermissionManager getPermissionHolder() {
        PermissionManager permissionManager = this.permissionHolder;
        if (permissionManager != null) {
            return permissionManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("permissionHolder");
        return null;
    }

    public final Router getRouter() {
        Router router = this.router;
        if (router != null) {
            return router;
        }
        Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
    }

    public final void onContinueClicked() {
        // Example: when StartPresenter had onlyFullscreen true it built Params(true), so
        // continuing exits; a Params(false) instead swaps this screen for the integration screen.
        if (this.params.getOnlyFullscreen()) {
            getRouter().exit();
        } else {
            getRouter().replaceScreen(ScreenRouter.INSTANCE.startIntegrationScreen());
        }
    }

    public final void openAppSettings() {
        // Replaces the current screen with the one ScreenRouter.fullscreenScreen builds from the
        // injected context; getContext throws if injection left the context unset.
        getRouter().replaceScreen(ScreenRouter.INSTANCE.fullscreenScreen(getContext()));
    }

    public static final class Params implements Parcelable {
        public final boolean onlyFullscreen;
        public static final Creator<Params> CREATOR = new ParamsCreator();

        public static final class ParamsCreator implements Creator<Params> {
            @Override
            public final Params createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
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
            // Writes 1 or 0; createFromParcel treats any non-zero int as true, so the two methods
            // must stay in step.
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
