/*
 * Backs the developer settings screen that chooses the API base URL, either a remote-config value
 * or a custom URL that the user enables and types. Injection fills the fields when an instance is
 * built, and each getter throws if its field is still null. Every change is saved to
 * SettingsGateway first, and the effective URL is then recomputed from it and pushed to the view.
 */
package com.gartador.sip.ui.screen.settings.developer.content;

import app.messaging2.ApiGateway;
import settings.SettingsGateway;
import config.RemoteConfigManager;
import ui.devsettings.DevSettingsView;

import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.common.BasePresenter;

import moxy.InjectViewState;

@InjectViewState
public final class DevSettingsContentPresenter extends BasePresenter<DevSettingsView> {

    public SettingsGateway settingsGateway;
    public ApiGateway apiGateway;
    public RemoteConfigManager remoteConfigController;

    {
        // Runs in the instance initializer, before any constructor body, so the three gateways are
        // set before onFirstViewAttach can use them.
        ZApp.Companion.getAppComponent().inject(this);
    }

    /**
     * Throws UninitializedPropertyAccessException when injection left the field null, so the
     * return after it is never reached.
     */
    public final RemoteConfigManager getRemoteConfigController() {
        final RemoteConfigManager tmp = remoteConfigController;

        if (tmp != null) {
            return tmp;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfigController");
            return null;
        }
    }

    public final SettingsGateway getSettingsGateway() {
        final SettingsGateway tmp = settingsGateway;

        if (tmp != null) {
            return tmp;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("settingsGateway");
            return null;
        }
    }

    public final ApiGateway getApiGateway() {
        final ApiGateway tmp = apiGateway;

        if (tmp != null) {
            return tmp;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("apiGateway");
            return null;
        }
    }

    public final String getDefaultBaseUrl() {
        final String baseUrl = getRemoteConfigController().getApiBaseUrl();
        // An empty remote-config value falls back to the built-in URL, and any non-empty value is
        // returned as is.
        return baseUrl.length() == 0 ? "https://api.voip.example/" : baseUrl;
    }

    /**
     * Example: with the switch on and an empty custom URL this gives getDefaultBaseUrl(); with the
     * switch on and a non-empty URL it returns that URL; with the switch off the stored URL is
     * ignored.
     */
    public final String resolveBaseUrl() {
        if (!getSettingsGateway().isCustomUrlEnabled()) {
            return getDefaultBaseUrl();
        }

        final String customUrl = getSettingsGateway().getCustomUrl();
        return !customUrl.isEmpty() ? customUrl : getDefaultBaseUrl();
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        getViewState().initView();
        getViewState().updateCurrentApiUrl(resolveBaseUrl());
        getViewState().updateMockServerEnabled(getSettingsGateway().isCustomUrlEnabled());
        getViewState().updateMockServerUrl(getSettingsGateway().getCustomUrl());
    }

    public final void onResetClick() {
        getApiGateway().clearSession();
        getViewState().showRestartWarning();
    }

    public final void onCustomUrlEnabledChanged(final boolean enabled) {
        getSettingsGateway().setCustomUrlEnabled(enabled);
        getViewState().updateMockServerEnabled(enabled);
        // Recomputed after the save because resolveBaseUrl reads the flag back from the gateway.
        getViewState().updateCurrentApiUrl(resolveBaseUrl());
    }

    public final void onCustomUrlChanged(final String url) {
        getSettingsGateway().setCustomUrl(url);
        getViewState().updateCurrentApiUrl(resolveBaseUrl());
    }
}
