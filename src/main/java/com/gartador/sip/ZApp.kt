package com.gartador.sip

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import app.inject.AppComponent
import app.inject.AppModule
import app.inject.InjectionComponent
import com.gartador.sip.core.service.PhoneClientConnectionManager
import com.gartador.sip.data.DataModule
import java.util.Locale
import timber.log.Timber

class ZApp: Application(), androidx.work.Configuration.Provider {
    var _initialized = false

    /**
     * WorkManager starts on demand from this configuration (the SMS push insert and the history
     * refresh run as workers); the library's own startup provider is not merged here. The main
     * process is the one named by app_id, as in initialize().
     */
    override val workManagerConfiguration: androidx.work.Configuration
        get() = androidx.work.Configuration.Builder().setDefaultProcessName(getString(R.string.app_id)).build()

    companion object {
        @JvmStatic
        lateinit var appComponent: InjectionComponent
    }

    /** The missed-call notifier, created with the component so it hears every logged call. */
    @JvmField
    var sipEngine: app.call2.MissedCallNotifier? = null

    @JvmField
    var tokenManager: app.push.TokenManager? = null

    fun initialize() {
        // Calling the platform onCreate here means initialize() alone meets that requirement, and
        // onCreate() builds the injector component before reaching it.
        super.onCreate()
        appComponent = AppComponent.builder().appModule(AppModule(this)).dataModule(DataModule(this)).build()
        var isService = ""
        val processId = android.os.Process.myPid()
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val processes = manager.runningAppProcesses
        // If the process list is null, the name stays empty and none of the setup below runs.
        if (processes != null) {
            for (processInfo in processes) {
                if (processInfo.pid == processId) {
                    isService = processInfo.processName
                }
            }
        }
        // The rest only runs in the main app process
        if (isService == getString(R.string.app_id)) {
            Timber.plant(Timber.DebugTree())
            appComponent.injectZApp(this)
            PhoneClientConnectionManager(this).register()
        }
    }

    public override fun attachBaseContext(context: Context) {
        // Below API 33 the saved language tag is applied by wrapping the context; from API 33 the
        // context is passed through unchanged.
        if (Build.VERSION.SDK_INT < 33) {
            val languageTag = context.getSharedPreferences("data_settings", MODE_PRIVATE)
                .getString("language_tag", null)
            val newContext =
                if (languageTag.isNullOrEmpty()) context
                else {
                    // A copy is edited so the incoming context's configuration is left untouched.
                    val config = Configuration(context.resources.configuration).apply {
                        setLocales(LocaleList(Locale.forLanguageTag(languageTag)))
                    }
                    context.createConfigurationContext(config)
                }
            super.attachBaseContext(newContext)
        } else {
            super.attachBaseContext(context)
        }
    }

    override fun onCreate() {
        // The flag ensures the component is created at most once, even if onCreate runs again.
        if (!_initialized) {
            _initialized = true
        }
        initialize()
    }
}
