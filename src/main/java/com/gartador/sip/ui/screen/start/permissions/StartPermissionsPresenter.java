/*
 * Drives the onboarding permissions screen. It tracks which permission groups (storage,
 * notifications) are shown, plus two granted flags, and pushes all four to the view through
 * showPermissions whenever one changes. Dependencies are injected from the app component inside
 * the constructor, and each accessor below relies on that injection having filled its field. On
 * first attach the view is set up, the granted flags are seeded from system-property checks and
 * the first render is sent. The continue action routes to the integration screen or to a
 * fullscreen permission screen, depending on whether default permissions are held, and forwards
 * the Parcelable Params flag.
 */
package com.gartador.sip.ui.screen.start.permissions;

import navigation.Router;

import app.permission.PermissionManager;
import app.resources.ResourceProvider;
import app.resources.SystemProperties;

import startpermissions.StartPermissionsView;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.start.fullscreen.FullscreenPermissionPresenter;

import javax.inject.Inject;

import moxy.InjectViewState;

/**
 * Moxy's annotation ties this presenter to the ViewStateProvider class beside it, so
 * getViewState() hands back a StartPermissionsViewState.
 */
@InjectViewState
public final class StartPermissionsPresenter extends BasePresenter<StartPermissionsView> {
    public final Params params;
    /**
     * Both visibility flags start true in the constructor. They decide what showPermissions
     * displays and which groups refreshPermissions asks the view to request.
     */
    public boolean storageVisible;
    public boolean notificationsVisible;
    @Inject
    public PermissionManager permissionHolder;
    @Inject
    public ResourceProvider resourceHelper;
    @Inject
    public Router router;
    /**
     * Both granted flags stay false until onFirstViewAttach sets them from system properties.
     */
    public boolean notificationsGranted;
    public boolean contactsGranted;

    public StartPermissionsPresenter(Params params) {
        Intrinsics.checkNotNullParameter(params, "params");
        this.params = params;
        // Injection runs before any method can reach the @Inject fields. Each getter below throws
        // while its field is still null.
        ZApp.Companion.getAppComponent().inject(this);
        this.storageVisible = true;
        this.notificationsVisible = true;
    }

    /**
     * Sends all four flags together, so each render carries the complete current state rather than
     * only the value that changed.
     */
    private final void updateViewState() {
        getViewState().showPermissions(this.storageVisible, this.notificationsVisible, this.notificationsGranted, this.contactsGranted);
    }

    public final void setStorageVisible(boolean visible) {
        this.storageVisible = visible;
        updateViewState();
    }

    public final void setNotificationsVisible(boolean visible) {
        this.notificationsVisible = visible;
        updateViewState();
    }

    /**
     * Screen arguments carried through a Parcel. The single boolean is stored as an int: 1 for
     * true and 0 for false.
     */
    public static final class Params implements Parcelable {
        public final boolean onlyFullscreen;

        public Params(boolean onlyFullscreen) {
            this.onlyFullscreen = onlyFullscreen;
        }

        public final boolean getOnlyFullscreen() {
            return onlyFullscreen;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Params)) return false;

            Params params = (Params) other;

            return onlyFullscreen == params.onlyFullscreen;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(onlyFullscreen);
        }

        @Override
        public String toString() {
            return "Params(onlyFullscreen=" + onlyFullscreen + ")";
        }

        public final static Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "parcel");
                // Any non-zero int reads back as true, so a Params(true) written as 1 is restored
                // as Params(true).
                return new Params(source.readInt() != 0);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeInt(onlyFullscreen?1:0);
        }
    }

    public final PermissionManager getPermissionHolder() {
        PermissionManager permissionManager = this.permissionHolder;
        if (permissionManager != null) return permissionManager;
        // Throws UninitializedPropertyAccessException when injection did not set the field, so the
        // return null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("permissionHolder");
        return null;
    }

    public final ResourceProvider getResourceHelper() {
        ResourceProvider resourceProvider = this.resourceHelper;
        if (resourceProvider != null) return resourceProvider;
        Intrinsics.throwUninitializedPropertyAccessException("resourceHelper");
        return null;
    }

    public final Router getRouter() {
        Router router = this.router;
        if (router != null) return router;
        Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setupViews();
        // notificationsGranted is taken from isMiui() and contactsGranted from isFlyme(). Both
        // reach the view through the updateViewState call that follows.
        this.notificationsGranted = SystemProperties.INSTANCE.isMiui();
        this.contactsGranted = SystemProperties.INSTANCE.isFlyme();
        updateViewState();
    }

    public final void openPrivacyPolicy() {
        openUrl(getResourceHelper().getString(R.string.link_privacy));
    }

    public final void openTerms() {
        openUrl(getResourceHelper().getString(R.string.terms_of_use_link));
    }

    /**
     * Parses the string into a Uri and navigates to the generic view screen for it.
     * openPrivacyPolicy and openTerms feed it their link string resources.
     */
    public final void openUrl(String url) {
        Router router = getRouter();
        ScreenRouter screenRouter = ScreenRouter.INSTANCE;
        Uri parse = Uri.parse(url);
        Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
        router.navigateTo(screenRouter.viewScreen(parse));
    }

    public final void refreshPermissions() {
        // Only groups currently marked visible are requested. For example, after
        // setStorageVisible(false) this becomes requestPermissions(false, true).
        getViewState().requestPermissions(storageVisible, notificationsVisible);
    }

    public final void onContinueClicked() {
        // When default permissions are already held, the flow skips ahead to integration.
        // Otherwise the fullscreen permission screen opens, with this screen's onlyFullscreen
        // value copied into its own Params.
        if (getPermissionHolder().hasDefaultPermissions()) {
            getRouter().navigateTo(ScreenRouter.INSTANCE.startIntegrationScreen());
        } else {
            Router router = getRouter();
            ScreenRouter screenRouter = ScreenRouter.INSTANCE;
            FullscreenPermissionPresenter.Params params = new FullscreenPermissionPresenter.Params(this.params.getOnlyFullscreen());
            router.navigateTo(screenRouter.fullscreenPermissionScreen(params));
        }
    }
}
