package com.gartador.sip.redesign

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import com.gartador.sip.R
import java.util.Locale
import unnamed.ActivityTracker
import unnamed.AppBoundModule
import unnamed.AppComponent
import unnamed.AppComponents
import unnamed.AppContextModule
import unnamed.AppInjector
import unnamed.AppLogTree
import unnamed.AppReference
import unnamed.BaseLogTree
import unnamed.Checks
import unnamed.ComponentManager
import unnamed.ComponentProvider
import unnamed.ConfigHolder
import unnamed.ConfigSource
import unnamed.ContextHandler
import unnamed.ContextRegistry
import unnamed.CoreModule
import unnamed.DataModule
import unnamed.EagerSingleton
import unnamed.EventReporter
import unnamed.GlobalConfig
import unnamed.IndexedModule
import unnamed.LifecycleCallbacks
import unnamed.LogTrees
import unnamed.MissedNotificationManager
import unnamed.SipManager
import unnamed.TaskRunnable
import unnamed.TokenManager
import unnamed.TokenTask

class RedesignApp: Application(), ComponentProvider<Any> {
    lateinit var tokenManager: TokenManager
    lateinit var sipManager: SipManager
    var _initialized = false
    val componentHolder = ComponentManager(AppReference(this))

    companion object {
        lateinit var appComponent: AppComponent
    }

    fun initialize() {
        // Calling the platform onCreate here means initialize() alone meets that requirement, and
        // onCreate() builds the injector component before reaching it.
        super.onCreate()
        GlobalConfig.current = ConfigHolder(1, ConfigSource(0))
        appComponent = AppComponent(AppContextModule(this), CoreModule(8), DataModule(0), IndexedModule(25), IndexedModule(19), AppBoundModule(23, this))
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
            tokenManager = AppComponents.get().tokenManagerProvider.get() as TokenManager
            AppComponents.get().missedNotificationManagerProvider.get() as MissedNotificationManager
            AppComponents.get().eagerSingletonProvider.get() as EagerSingleton
            sipManager = AppComponents.get().sipManagerProvider.get() as SipManager
            ContextRegistry.version
            ContextRegistry.handler = ContextHandler(20, this)
            val rootTree = LogTrees.root
            val tree: BaseLogTree = AppLogTree()
            // A tree identical to the root tree fails instead of being planted.
            if (tree !== rootTree) {
                // The snapshot array is rebuilt under the same lock as the list, so readers of
                // treeArray always get a complete copy.
                synchronized(LogTrees.trees) {
                    LogTrees.trees.add(tree)
                    LogTrees.treeArray = LogTrees.trees.toTypedArray()
                }
                val component = AppComponents.get()
                LifecycleCallbacks(this).apply {
                    activityTracker = component.activityTrackerProvider.get() as ActivityTracker
                    eventReporter = component.eventReporterProvider.get() as EventReporter
                    registerActivityLifecycleCallbacks(this)
                }
                val exitInfoSource = AppReference(this)
                // The exit-info thread is started only on API 30 and newer.
                if (Build.VERSION.SDK_INT >= 30) {
                    Thread(TaskRunnable(4, exitInfoSource), "exit-info").start()
                }
                tokenManager.launch(TokenTask(tokenManager, 1))
            } else {
                Checks.fail("Cannot plant Timber into itself.")
            }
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
            componentHolder.component() as AppInjector
        }
        initialize()
    }

    override fun provideComponent(): Any {
        return componentHolder.component()
    }
}
