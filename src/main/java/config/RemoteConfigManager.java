/*
 * Wraps Firebase Remote Config: the constructor binds the default Firebase instance, and the
 * getters read four endpoint strings from it. refresh first applies fetch settings and in-app
 * defaults through configure, then fetches and activates remote values. When that fetch succeeds,
 * two numeric flags are copied into SettingsGateway as booleans, so those settings change only
 * after a successful refresh. Neither configure nor refresh waits for its asynchronous tasks, so
 * getters called before activation finishes return defaults or previously activated values.
 */
package config;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import settings.SettingsGateway;

public final class RemoteConfigManager {
    public static final Companion Companion = new Companion();
    /**
     * Shared by the getters, configure and the refresh listener; obtained once in the constructor
     * from the default Firebase app.
     */
    public final FirebaseRemoteConfig remoteConfig;
    /**
     * Receives the call-analytics and review-prompt flags after each successful fetch.
     */
    public final SettingsGateway settings;

    public static final class Companion {
        public Companion() {
        }
    }

    public RemoteConfigManager(SettingsGateway settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.settings = settings;
        this.remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
    }

    /**
     * Like the other three getters, returns the currently active value for its key, falling back
     * to the defaults set in configure; nothing here triggers a fetch.
     */
    public final String getApiBaseUrl() {
        String stringValue = this.remoteConfig.getString("api_base_url");
        Intrinsics.checkNotNullExpressionValue(stringValue, "getString(...)");
        return stringValue;
    }

    public final String getSipUri() {
        String stringValue = this.remoteConfig.getString("sip_uri");
        Intrinsics.checkNotNullExpressionValue(stringValue, "getString(...)");
        return stringValue;
    }

    public final String getPbxUri() {
        String stringValue = this.remoteConfig.getString("pbx_uri");
        Intrinsics.checkNotNullExpressionValue(stringValue, "getString(...)");
        return stringValue;
    }

    public final String getStunUri() {
        String stringValue = this.remoteConfig.getString("stun_uri");
        Intrinsics.checkNotNullExpressionValue(stringValue, "getString(...)");
        return stringValue;
    }

    public final void configure() {
        FirebaseRemoteConfigSettings remoteConfigSettings = RemoteConfigKt.remoteConfigSettings(builder -> configure$lambda$0((FirebaseRemoteConfigSettings.Builder) builder));
        // Neither this task nor the defaults task below is awaited or checked for failure.
        this.remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        // XML resource holding the default values
        this.remoteConfig.setDefaultsAsync(2132213765);
    }

    public final void refresh() {
        // Settings and defaults are reapplied on every refresh before the fetch starts.
        configure();
        this.remoteConfig.fetchAndActivate().addOnCompleteListener(task -> refresh$lambda$1(this, task));
    }

    public static final void refresh$lambda$1(RemoteConfigManager this$0, Task it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A failed fetch leaves both settings as they were.
        if (it.isSuccessful()) {
            SettingsGateway settingsGateway = this$0.settings;
            long j = this$0.remoteConfig.getLong("setting_enable_call_analytics");
            boolean z = false;
            // Only the exact value 1 enables the flag; 0, 2 or any other value disables it. The
            // review-prompt flag below follows the same rule through z.
            if (j == 1) {
                settingsGateway.setCallAnalyticsEnabled(true);
            } else {
                settingsGateway.setCallAnalyticsEnabled(false);
            }
            if (this$0.remoteConfig.getLong("setting_enable_review_prompt") == 1) {
                z = true;
            }
            this$0.settings.setReviewPromptEnabled(z);
        }
    }

    public static final Unit configure$lambda$0(FirebaseRemoteConfigSettings.Builder remoteConfigSettings) {
        Intrinsics.checkNotNullParameter(remoteConfigSettings, "$this$remoteConfigSettings");
        // With a 60-second minimum interval, fetches made within that window of the last one are
        // served from the cache instead of the backend.
        remoteConfigSettings.setMinimumFetchIntervalInSeconds(60L);
        return Unit.INSTANCE;
    }
}
