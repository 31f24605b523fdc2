/*
 * Holds four integration switches plus a tablet flag, saves each switch through SettingsGateway
 * and redraws the view after every change. Dependencies come from the app component in the
 * constructor. On first attach the view is set up, isTablet is read from resources, and all five
 * flags are pushed in one showIntegrations call. Each setter repeats the store, save and redraw
 * sequence for its own flag. onHelpClicked ends the navigation chain, and goBack leaves this
 * screen.
 */
package com.gartador.sip.ui.screen.start.integration;

import settings.SettingsGateway;

import navigation.Router;

import app.resources.ResourceProvider;

import integrationview.BackPressHandler;

import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.ui.common.BasePresenter;

public final class StartIntegrationPresenter extends BasePresenter<BackPressHandler> {
    public boolean callsEnabled;
    public boolean contactsEnabled;
    /**
     * Stays true only until onFirstViewAttach reads R.bool.isTablet; the four switch flags start
     * false.
     */
    public boolean isTablet = true;

    public ResourceProvider resourceHelper;

    public Router router;

    public SettingsGateway settingsGateway;
    public boolean recordingEnabled;
    public boolean pushEnabled;

    public StartIntegrationPresenter() {
        ZApp.Companion.getAppComponent().inject(this);
    }

    public final void onHelpClicked() {
        getRouter().finishChain();
    }

    public final void updateViewState() {
        // Argument order is push, calls, contacts, recording, tablet; the view receives the whole
        // set each time, not just the flag that changed.
        getViewState().showIntegrations(this.pushEnabled, this.callsEnabled, this.contactsEnabled, this.recordingEnabled, this.isTablet);
    }

    public final void goBack() {
        getRouter().exit();
    }

    public final void setCallsEnabled(boolean enable) {
        // The field is set before saving and redrawing, so updateViewState sends the new value;
        // the other three setters follow the same order.
        this.callsEnabled = enable;
        getSettingsGateway().setCallsEnabled(this.callsEnabled);
        updateViewState();
    }

    public final void setContactsEnabled(boolean enable) {
        this.contactsEnabled = enable;
        getSettingsGateway().setContactsEnabled(this.contactsEnabled);
        updateViewState();
    }

    public final void setPushEnabled(boolean enable) {
        this.pushEnabled = enable;
        getSettingsGateway().setPushEnabled(this.pushEnabled);
        updateViewState();
    }

    public final void setRecordingEnabled(boolean enable) {
        this.recordingEnabled = enable;
        getSettingsGateway().setRecordingEnabled(this.recordingEnabled);
        updateViewState();
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setupViews();
        // Read before updateViewState so the first render uses the resource value instead of the
        // default true.
        this.isTablet = getResourceHelper().getBoolean(R.bool.isTablet);
        updateViewState();
    }

    public final ResourceProvider getResourceHelper() {
        ResourceProvider resourceProvider = this.resourceHelper;
        if (resourceProvider != null) {
            return resourceProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("resourceHelper");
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

    public final SettingsGateway getSettingsGateway() {
        SettingsGateway settingsGateway = this.settingsGateway;
        if (settingsGateway != null) {
            return settingsGateway;
        }
        Intrinsics.throwUninitializedPropertyAccessException("settingsGateway");
        return null;
    }
}
