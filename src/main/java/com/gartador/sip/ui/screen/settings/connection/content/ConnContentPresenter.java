/*
 * Drives the connection settings content screen from values kept in SettingsGateway. On first
 * attach it sets up the views and shows the stored media level and custom DNS flag. Each setter
 * then updates the view, writes the new value to the gateway and signals the phone client, in that
 * order.
 */
package com.gartador.sip.ui.screen.settings.connection.content;

import settings.SettingsGateway;

import conncontent.ConnView;

import navigation.Router;

import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.ui.common.BasePresenter;

import moxy.InjectViewState;

@InjectViewState
public final class ConnContentPresenter extends BasePresenter<ConnView> {
    public Router router;
    public SipServiceClient phoneClient;
    public SettingsGateway settingsGateway;

    public ConnContentPresenter() {
        ZApp.Companion.getAppComponent().injectConnContentPresenter(this);
    }

    public final SipServiceClient getPhoneClient() {
        SipServiceClient sipServiceClient = this.phoneClient;
        if (sipServiceClient != null) {
            return sipServiceClient;
        }
        Intrinsics.throwUninitializedPropertyAccessException("phoneClient");
        return null;
    }

    public final SettingsGateway getSettingsGateway() {
        SettingsGateway settingsGateway = this.settingsGateway;
        if (settingsGateway != null) {
            return settingsGateway;
        }
        Intrinsics.throwUninitializedPropertyAccessException("settingsGateway");
        return null;
    }

    /**
     * The slider's top: the highest media level offered (a fixed bound, not a saved value).
     */
    public final int getMaxMediaLevel() {
        return getSettingsGateway().getMaxMediaLevel();
    }

    public final int getMinMediaLevel() {
        // Lower bound for the slider, read from the gateway on every call.
        return getSettingsGateway().getMinMediaLevel();
    }

    public final void setMediaLevel(int value) {
        // The value is used as given, with no check against getMinMediaLevel or getMaxMediaLevel;
        // keeping it in range is left to the caller.
        getViewState().showFirstValue(value);
        getSettingsGateway().saveMediaLevel(value);
        // Runs after the save, so the phone client is signalled only once the gateway already
        // holds the new level.
        getPhoneClient().sendAction1021();
    }

    /**
     * Same order as setMediaLevel: view, then store, then phone client.
     */
    public final void setCustomDnsEnabled(boolean value) {
        getViewState().showFlag(value);
        getSettingsGateway().saveCustomDnsEnabled(value);
        getPhoneClient().sendAction1030();
    }

        /**
         * Called once the presenter is attached to a view for the first time.
         */
        @Override
        public void onFirstViewAttach()
        {
            super.onFirstViewAttach();
            getViewState().setupViews();
            ConnView viewState = getViewState();
            // Stored values go to the view only once, on first attach; views that attach later get
            // them from the view state's replay.
            viewState.showFirstValue(getSettingsGateway().getMediaLevel());
            getViewState().showFlag(getSettingsGateway().isCustomDnsEnabled());
        }
}
