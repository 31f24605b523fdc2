/*
 * Sets up the app's main screen. It applies a saved language on older API levels, creates a
 * component manager on first use, and turns the intent's data and extras into flags on
 * homeTabInteractor, both at creation and when a new intent arrives. The interactor fields must be
 * set by the time onCreate reads them; otherwise Checks.throwUninitialized is called. After the
 * flags are set, onCreate sets the UI content. Each resume replaces the coroutine job started by
 * the previous one.
 */
package com.gartador.sip.redesign;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;

import java.util.Locale;

import unnamed.ActivityServices;
import unnamed.BaseActivity;
import unnamed.Checks;
import unnamed.CallScreenPresenter;
import unnamed.ComposeHost;
import unnamed.ComposeRoot;
import unnamed.ContentBlock;
import unnamed.ContextAvailableCallback;
import unnamed.CoroutineJob;
import unnamed.CoroutineLauncher;
import unnamed.DeepLinkCallInteractor;
import unnamed.EdgeToEdgeSupport;
import unnamed.GeneratedComponentManager;
import unnamed.HiltViewModelFactories;
import unnamed.HomeTabInteractor;
import unnamed.Job;
import unnamed.LifecycleScopes;
import unnamed.MissedNotificationManager;
import unnamed.PermissionRequester;
import unnamed.SavedStateStore;
import unnamed.SuspendBlock;
import unnamed.ActivityComponentManager;
import unnamed.BindingHolder;
import unnamed.ViewModelFactory;
import unnamed.WindowCompat;

public final class RootActivity extends unnamed.BaseActivity implements GeneratedComponentManager {
    /**
     * volatile lets a thread that skips the lock still see a fully built manager once the
     * reference is non-null.
     */
    public volatile unnamed.ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public unnamed.DeepLinkCallInteractor deepLinkCallInteractor;

    public unnamed.PermissionRequester permissionRequester;

    public unnamed.HomeTabInteractor homeTabInteractor;

    public unnamed.MissedNotificationManager missedNotificationManager;

    public unnamed.SavedStateStore savedStateStore;

    public unnamed.BindingHolder bindingHolder;

    public unnamed.ActivityServices activityServices;

    public CoroutineJob coroutineJob;

    public RootActivity() {
        super();
        addOnContextAvailableListener(new unnamed.ContextAvailableCallback(this, 5));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked creation: the outer null test skips the lock after the first call, and the
     * inner test stops two racing threads from both building a manager.
     */
    public final unnamed.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new unnamed.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final void attachBaseContext(Context context) {
        // From API 33 up the context passes through unchanged; below it the "language_tag" string
        // from "data_settings" picks the locale, e.g. "fr" gives a single-entry LocaleList of
        // French.
        if (Build.VERSION.SDK_INT < 33) {
            String string = context.getSharedPreferences("data_settings", 0)
                    .getString("language_tag", null);
            // A missing or empty tag leaves the context as given.
            if (string != null && !string.isEmpty()) {
                Locale locale = Locale.forLanguageTag(string);
                // A copy is changed, so the configuration held by the incoming resources is not
                // modified.
                Configuration config = new Configuration(context.getResources().getConfiguration());
                config.setLocales(new LocaleList(locale));
                context = context.createConfigurationContext(config);
            }
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(context);
        }
    }

    /**
     * Does nothing for a null intent or when "extra_show_recent" is absent or false; otherwise it
     * raises the recent-tab flag and clears missed-call notifications, in that order.
     */
    public final void handleRecentIntent(Intent intent) {
        if (intent == null || !intent.getBooleanExtra("extra_show_recent", false)) {
            return;
        }
        unnamed.HomeTabInteractor interactor = homeTabInteractor;
        if (interactor == null) {
            unnamed.Checks.throwUninitialized("homeTabInteractor");
            // If throwUninitialized ever returns, throw null still raises a NullPointerException,
            // so execution never continues with a null field.
            throw null;
        }
        interactor.showRecentRequested.update(null, true);
        // The flag is already set before this check, so a missing notification manager throws only
        // after showRecentRequested was updated.
        unnamed.MissedNotificationManager notificationManager = missedNotificationManager;
        if (notificationManager != null) {
            notificationManager.clear();
        } else {
            unnamed.Checks.throwUninitialized("missedNotificationManager");
            throw null;
        }
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        // The base default factory from the superclass is passed in and wrapped rather than
        // replaced.
        return HiltViewModelFactories.create(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * super.onCreate must run before the component manager is told the activity was created.
     */
    public final void initActivity(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponentManager().onCreated();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window setup happens before super.onCreate runs inside initActivity.
        unnamed.EdgeToEdgeSupport.enable(this, null, 3);
        WindowCompat.configure(this);
        initActivity(savedInstanceState);

        unnamed.DeepLinkCallInteractor deepLinkInteractor = deepLinkCallInteractor;
        if (deepLinkInteractor == null) {
            unnamed.Checks.throwUninitialized("deepLinkCallInteractor");
            throw null;
        }
        Intent intent = getIntent();
        // A null intent hands null data to the interactor; only a true result raises
        // deepLinkCallRequested.
        if (deepLinkInteractor.handle(intent != null ? intent.getData() : null)) {
            unnamed.HomeTabInteractor interactor = homeTabInteractor;
            if (interactor == null) {
                unnamed.Checks.throwUninitialized("homeTabInteractor");
                throw null;
            }
            interactor.deepLinkCallRequested.update(null, true);
        }

        handleRecentIntent(getIntent());

        Intent currentIntent = getIntent();
        if (currentIntent != null) {
            // Only a null extra is skipped, so an empty string is still forwarded as the account
            // number.
            String accountNumber = currentIntent.getStringExtra("extra_edit_account_number");
            if (accountNumber != null) {
                unnamed.HomeTabInteractor interactor = homeTabInteractor;
                if (interactor == null) {
                    unnamed.Checks.throwUninitialized("homeTabInteractor");
                    throw null;
                }
                interactor.editAccountNumber.update(null, accountNumber);
            }
        }

        // Content is set last, after every intent-driven flag has been updated.
        unnamed.ComposeRoot root = new unnamed.ComposeRoot(14, this);
        unnamed.ComposeHost.setContent(this, new unnamed.ContentBlock(root, true, -478521372));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and only drops the presenter's state when a presenter exists.
        CallScreenPresenter presenter = getComponentManager().presenter;
        if (presenter != null) {
            presenter.state = null;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, later getIntent calls would keep returning the intent the activity
        // was created with.
        setIntent(intent);

        unnamed.DeepLinkCallInteractor deepLinkInteractor = deepLinkCallInteractor;
        if (deepLinkInteractor == null) {
            unnamed.Checks.throwUninitialized("deepLinkCallInteractor");
            throw null;
        }
        // Unlike onCreate, the new intent is used without a null check.
        if (deepLinkInteractor.handle(intent.getData())) {
            unnamed.HomeTabInteractor interactor = homeTabInteractor;
            if (interactor == null) {
                unnamed.Checks.throwUninitialized("homeTabInteractor");
                throw null;
            }
            interactor.deepLinkCallRequested.update(null, true);
        }

        handleRecentIntent(intent);

        String accountNumber = intent.getStringExtra("extra_edit_account_number");
        if (accountNumber != null) {
            unnamed.HomeTabInteractor interactor = homeTabInteractor;
            if (interactor == null) {
                unnamed.Checks.throwUninitialized("homeTabInteractor");
                throw null;
            }
            interactor.editAccountNumber.update(null, accountNumber);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cancelling the previous job first keeps at most one job from this method stored and
        // running per resume.
        Job existingJob = coroutineJob;
        if (existingJob != null) {
            existingJob.cancel(null);
        }
        this.coroutineJob = unnamed.CoroutineLauncher.launch(unnamed.LifecycleScopes.of(this), null, null,
                new unnamed.SuspendBlock(this, null, 10), 3);
    }
}
