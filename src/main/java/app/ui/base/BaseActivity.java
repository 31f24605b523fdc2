/*
 * Base for the app's Moxy activities. It injects its dependencies through the app component,
 * applies the stored night mode, and sets the content view, wrapped for edge-to-edge and insets
 * when enabled. It also ties the Cicerone navigator and the permission manager to the lifecycle.
 * Activity arguments travel as a JSON string under one intent extra: Companion.createIntent writes
 * it, and getArgClass with argLazy read it back lazily. Subclasses must supply createNavigator and
 * getLayoutRes, and may override getCustomView, hasInsets, isEdgeToEdge and getArgClass.
 */
package app.ui.base;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import com.google.gson.Gson;
import com.gartador.sip.R;
import com.gartador.sip.ZApp;

import org.jetbrains.annotations.NotNull;

import analytics.Analytics;
import app.bluetooth.ViewInsetsHelper;
import app.permission.PermissionManager;
import settings.SettingsGateway;

import moxy.MvpAppCompatActivity;

public abstract class BaseActivity extends MvpAppCompatActivity {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final boolean insetsEnabled = true;
    public final boolean edgeToEdgeEnabled = true;
    /**
     * Decodes the argument on the first getArg call, once the intent is available. Later calls
     * reuse that first result, even when it is null.
     */
    @NonNull
    public final Lazy argLazy = LazyKt.lazy(() -> readActivityArg(BaseActivity.this));

    // Inject
    @Nullable
    public NavigatorHolder navigatorHolder;
    @Nullable
    public Router router;
    @Nullable
    public SettingsGateway settingsGateway;
    @Nullable
    public PermissionManager basePermissionHolder;
    @Nullable
    public Analytics analytics;

    /**
     * Set true in onResume and false in onPause; read through isActivityResumed.
     */
    public boolean resumed;

    /**
     * Returns null when the intent lacks the extra or the subclass declares no argument class.
     * Otherwise Gson maps the stored JSON onto argClass, so that class must match the type
     * createIntent serialized.
     */
    public static final Object readActivityArg(@NonNull BaseActivity activity) {
        Object value;
        Class<?> argClass = activity.getArgClass();
        if (activity.getIntent().hasExtra(INTENT_ARG) && argClass != null) {
            String json = activity.getIntent().getStringExtra(INTENT_ARG);
            value = new Gson().fromJson(json, argClass);
        } else {
            value = null;
        }
        return value;
    }

    /**
     * The default null makes readActivityArg skip decoding, so getArg returns null unless a
     * subclass overrides this.
     */
    @Nullable
    public Class<?> getArgClass() {
        return null;
    }

    public final NavigatorHolder getNavigatorHolder() {
        return navigatorHolder;
    }

    public final Router getRouter() {
        return router;
    }

    public final SettingsGateway getSettingsGateway() {
        return settingsGateway;
    }

    public final PermissionManager getBasePermissionHolder() {
        return basePermissionHolder;
    }

    public final Analytics getAnalytics() {
        return analytics;
    }

    public final Object getArg() {
        return argLazy.getValue();
    }

    /**
     * One key shared by createIntent, readActivityArg and readIntentArg for the JSON argument
     * extra.
     */
    private static final String INTENT_ARG = "activity_arg";

    public abstract Navigator createNavigator();

    /**
     * A non-null view is used as content instead of the layout from getLayoutRes.
     */
    public View getCustomView() {
        return null;
    }

    /**
     * Both flags are constant true, so by default onCreate takes the wrapping branch. Only an
     * override of both hasInsets and isEdgeToEdge to false gives a plain setContentView.
     */
    public boolean hasInsets() {
        return insetsEnabled;
    }

    public boolean isEdgeToEdge() {
        return edgeToEdgeEnabled;
    }

    public abstract int getLayoutRes();

    /**
     * Decodes like readActivityArg, but for any intent and an explicit class. Returns null when
     * the extra is absent.
     */
    @Nullable
    public final Object readIntentArg(@NonNull Intent intent, @NonNull Class<?> klass) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(klass, "klass");
        Object value;
        if (intent.hasExtra(INTENT_ARG)) {
            String json = intent.getStringExtra(INTENT_ARG);
            value = new Gson().fromJson(json, klass);
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Called from onResumeFragments; navigatorHolder must already be injected.
     */
    public final void attachNavigator() {
        Navigator navigator = createNavigator();
        getNavigatorHolder().setNavigator(navigator);
    }

    public boolean isActivityResumed() {
        return resumed;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Injection has to run first because the night-mode lookup, analytics and the permission
        // registration below all read injected fields.
        ZApp.Companion.getAppComponent().inject(this);

        boolean nightMode;
        int themeMode = getSettingsGateway().getNightMode();
        // A stored mode other than follow-system that differs from the current default is applied
        // globally. For example, a stored MODE_NIGHT_YES with a default of follow-system sets
        // night mode and records true. Otherwise the resource flag reports whether the current
        // configuration is night.
        if (themeMode != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM && AppCompatDelegate.getDefaultNightMode() != themeMode) {
            AppCompatDelegate.setDefaultNightMode(themeMode);
            nightMode = (themeMode == AppCompatDelegate.MODE_NIGHT_YES);

        } else {
            Resources resources = getResources();
            nightMode = resources.getBoolean(R.bool.ThemeSettings_modNight);
        }
        this.getAnalytics().logEvent(nightMode ? "using_night_theme" : "using_light_theme", null);
        timber.log.Timber.i("using night theme: " + nightMode);

        super.onCreate(bundle);

        View customView = getCustomView();

        // To be wrapped, the content must exist as a View object, so the layout is inflated here
        // with no parent.
        if (hasInsets() || isEdgeToEdge()) {
            if (customView == null) {
                customView = getLayoutInflater().inflate(getLayoutRes(), null);
            }
            Intrinsics.checkNotNull(customView);
            setContentView(applyEdgeToEdge(customView));
        } else {
            if (customView != null) {
                setContentView(customView);
            } else {
                setContentView(getLayoutRes());
            }
        }

        // Paired with unregisterActivity in onDestroy.
        getBasePermissionHolder().registerActivity(this);
    }

    /**
     * Enables edge-to-edge on the window when either flag is set. It then returns the layout that
     * ViewInsetsHelper builds around view from the two flags and the decor view, and the caller
     * uses that returned layout as content.
     */
    public final View applyEdgeToEdge(@NotNull View view) {
        if (isEdgeToEdge() || hasInsets()) {
            EdgeToEdge.enable(this);
        }

        ViewInsetsHelper viewInsetsHelper = ViewInsetsHelper.INSTANCE;
        boolean arg0 = hasInsets();
        boolean arg1 = isEdgeToEdge();
        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        View invoke = viewInsetsHelper.createLayout(this, view, arg0, arg1, decorView);

        return invoke;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        getBasePermissionHolder().unregisterActivity(this);
    }

    @Override
    public void onPause() {
        // Removing the navigator before pausing keeps commands from being applied to this activity
        // while it is paused. attachNavigator sets it again in onResumeFragments.
        getNavigatorHolder().removeNavigator();

        super.onPause();

        resumed = false;

        // Together with setCurrentActivity in onResume, this limits the permission manager's
        // current activity to the span between onResume and onPause.
        getBasePermissionHolder().clearCurrentActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;

        getBasePermissionHolder().setCurrentActivity(this);
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Attaching here rather than in onResume waits until the fragments are resumed before
        // navigation commands run fragment transactions.
        attachNavigator();
    }

    /** Companion.createIntent with no flags, for callers outside the class. */
    public static Intent createIntent(Context context, Class<?> clazz, Object param) {
        return Companion.createIntent(context, clazz, param, 0);
    }

    /** Companion.createIntent, for Kotlin callers. */
    public static Intent createIntent(Context context, Class<?> clazz, Object param, int flags) {
        return Companion.createIntent(context, clazz, param, flags);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        /**
         * A non-null param becomes JSON under INTENT_ARG for readActivityArg to decode. A null
         * param leaves the extra absent, so getArg yields null. Flags of 0 are skipped, and
         * setFlags replaces any existing flags rather than adding to them.
         */
        public final Intent createIntent(Context context, Class<?> clazz, Object param, int flags) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(clazz, "class");
            Intent intent = new Intent(context, clazz);
            if (param != null) {
                String json = new Gson().toJson(param);
                intent.putExtra(INTENT_ARG, json);
            }
            if (flags != 0) {
                intent.setFlags(flags);
            }
            return intent;
        }
    }

}
