package com.gartador.sip.ui.screen.start.permissions;

import P4.m_2;

import app.permission.PermissionManager;
import app.resources.ResourceProvider;
import app.resources.SystemProperties;

import startpermissions.StartPermissionsView;

import ac.p_2;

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
 * Presenter for the start permissions screen. It keeps two visibility flags and two granted flags
 * and always sends all four to the view together.
 */
@InjectViewState
public final class StartPermissionsPresenter extends BasePresenter<StartPermissionsView> {
    public final Params params;
    public boolean storageVisible;
    public boolean notificationsVisible;
    @Inject
    public PermissionManager permissionHolder;
    @Inject
    public ResourceProvider resourceHelper;
    @Inject
    public m_2 router;
    public boolean notificationsGranted;
    public boolean contactsGranted;

    /**
     * Injection runs here, so the injected fields are set before onFirstViewAttach or any getter
     * is used.
     */
    public StartPermissionsPresenter(Params params) {
        p_2.f(params, "params");
        this.params = params;
        ZApp.Companion.getAppComponent().inject(this);
        // Both sections start visible. Only the setters below can hide them.
        this.storageVisible = true;
        this.notificationsVisible = true;
    }

    /**
     * Every setter and the first attach go through this method, so the view always receives the
     * full four-flag state and never a partial update.
     */
    private final void updateViewState() {
        getViewState().setPermissionsState(this.storageVisible, this.notificationsVisible, this.notificationsGranted, this.contactsGranted);
    }

    public final void setStorageVisible(boolean visible) {
        this.storageVisible = visible;
        updateViewState();
    }

    public final void setNotificationsVisible(boolean visible) {
        this.notificationsVisible = visible;
        updateViewState();
    }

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
                p_2.f(source, "parcel");
                // Any non-zero int reads as true. This must stay in step with writeToParcel, which
                // writes exactly one int, either 1 or 0.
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
            p_2.f(dest, "dest");
            // The only field is written as a single int. Adding a field means changing
            // createFromParcel in the same order.
            dest.writeInt(onlyFullscreen?1:0);
        }
    }

    public final PermissionManager getPermissionHolder() {
        PermissionManager permissionManager = this.permissionHolder;
        if (permissionManager != null) return permissionManager;
        p_2.s("permissionHolder");
        return null;
    }

    public final ResourceProvider getResourceHelper() {
        ResourceProvider resourceProvider = this.resourceHelper;
        if (resourceProvider != null) return resourceProvider;
        p_2.s("resourceHelper");
        return null;
    }

    public final m_2 getRouter() {
        m_2 router = this.router;
        if (router != null) return router;
        p_2.s("router");
        return null;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showContent();
        // The granted flags come from platform checks, not from PermissionManager. MIUI marks
        // notifications as granted and Flyme marks contacts as granted; otherwise both stay false.
        this.notificationsGranted = SystemProperties.INSTANCE.isMiui();
        this.contactsGranted = SystemProperties.INSTANCE.isFlyme();
        updateViewState();
    }

    public final void openPrivacyPolicy() {
        openUrl(getResourceHelper().getString2(R.string.link_privacy));
    }

    public final void openTerms() {
        openUrl(getResourceHelper().getString2(R.string.terms_of_use_link));
    }

    public final void openUrl(String url) {
        m_2 router = getRouter();
        ScreenRouter screenRouter = ScreenRouter.INSTANCE;
        Uri parse = Uri.parse(url);
        p_2.e(parse, "parse(...)");
        router.e(screenRouter.viewScreen(parse));
    }

    public final void refreshPermissions() {
        // Only visibility is pushed here. The granted flags are left as the view last received
        // them.
        getViewState().setVisibility(storageVisible, notificationsVisible);
    }

    public final void onContinueClicked() {
        // When the required permissions are already held, the flow skips the fullscreen permission
        // screen and goes straight to integration.
        if (getPermissionHolder().hasRequiredPermissions()) {
            getRouter().e(ScreenRouter.INSTANCE.startIntegrationScreen());
        } else {
            m_2 router = getRouter();
            ScreenRouter screenRouter = ScreenRouter.INSTANCE;
            // onlyFullscreen is passed through unchanged from this screen's Params.
            FullscreenPermissionPresenter.Params params = new FullscreenPermissionPresenter.Params(this.params.getOnlyFullscreen());
            router.e(screenRouter.fullscreenPermissionScreen(params));
        }
    }
}
