/*
 * Holds the injected router for the migration activity. When proceed is called, it passes the
 * migration content screen from Screens to the router's g method; its view type is Object.
 */
package com.gartador.sip.ui.screen.migration;

import a7.m_2;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.Screens;
import com.gartador.sip.ui.common.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public final class MigrationPresenter extends BasePresenter<Object> {

    public m_2 router;

    public MigrationPresenter() {
        ZApp.Companion.getAppComponent().inject(this);
    }

    public final m_2 getRouter() {
        m_2 router = this.router;
        if (router != null) {
            return router;
        }
        Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
    }

    public final void proceed() {
        getRouter().g(Screens.Companion.migrationContent());
    }
}
