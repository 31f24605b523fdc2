/*
 * Keeps the connection to the SIP service client open while any activity of the app is visible,
 * and drops it a minute after the last one stops unless a call is in progress. Activity lifecycle
 * callbacks keep a count of visible activities: the first one triggers a bind, and the last one to
 * stop arms an idle check. The idle check asks the service whether a call is active and either
 * unbinds or waits another minute. All timed work runs on one main-looper handler, and `register`
 * must be called before anything else so that `phoneClient` is injected.
 */
package com.gartador.sip.core.service

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.resources.ActivityLifecycleCallbacks
import app.resources.BuildVersion
import logging.AppLog
import com.gartador.sip.ZApp

class PhoneClientConnectionManager(private val app: ZApp) :
    ActivityLifecycleCallbacks,
    SipServiceClient.ConnectionListener {

    /**
     * Injected by `ZApp.appComponent.inject` in `register`; any method reading it earlier throws
     * because the property is still uninitialized.
     */
    lateinit var phoneClient: SipServiceClient

    /**
     * Number of distinct visible activities; when it goes from 0 to 1 a connect starts, and when
     * it returns to 0 the idle check is armed.
     */
    private var activeCount = 0
    /**
     * Every path clears all of this handler's pending posts first, so at most one retry or idle
     * check is waiting at any time.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keys are `activity.toString()`, which stops one activity from being counted twice when it
     * resumes again.
     */
    private val activityNames = arrayListOf<String>()

    fun connectPhoneClient() {
        // Cancel any pending idle check
        handler.removeCallbacksAndMessages(null)
        if (!phoneClient.isConnected()) {
            AppLog.i("connectPhoneClient")
            try {
                phoneClient.bindService()
            } catch (e: Exception) {
                AppLog.d(e, "connectPhoneClient: exception: ${e.message}")
                // Retries every 500 ms until the bind stops throwing, or until a later call clears
                // the handler.
                handler.postDelayed({
                    connectPhoneClient()
                }, 500)
            }
        }
    }

    fun scheduleIdleCheck() {
        // Cancel any previous scheduled check to avoid duplicates
        handler.removeCallbacksAndMessages(null)
        if (phoneClient.isConnected()) {
            // schedule idle check after 1 minute
            handler.postDelayed({
                checkIdleConnection()
            }, 60 * 1000)
        }
    }

    private fun checkIdleConnection() {
        if (phoneClient.isConnected()) {
            phoneClient.queryInCall { inCall ->
                onIdleCheckResult(inCall as Boolean)
            }
        }
    }

    /**
     * Checks the connection again, because the service may have gone away while the query was
     * pending.
     */
    private fun onIdleCheckResult(inCall: Boolean) {
        if (phoneClient.isConnected()) {
            if (!inCall) {
                AppLog.i("disconnectPhoneClient")
                phoneClient.resetCallState()
                phoneClient.unbind()
            } else {
                // still in call, postpone the check
                scheduleIdleCheck()
            }
        }
    }

    override fun onConnected() {
        if (activeCount > 0 && isAppForeground()) {
            // Service is connected and app is in foreground: stop the service's foreground state
            phoneClient.sendDeferredAction1025()
        }
    }

    override fun onDisconnected() {
        // The service stopped while an activity is visible (the login's reset stops it with the
        // old accounts): connect again, which starts it with the accounts stored now.
        if (activeCount > 0) connectPhoneClient()
    }

    fun register() {
        // Inject dependencies into this manager
        ZApp.appComponent.inject(this)
        app.registerActivityLifecycleCallbacks(this)
        phoneClient.addConnectionListener(this)
    }

    fun isAppForeground(): Boolean {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // `runningAppProcesses` can be null, and that counts as not being in the foreground.
        val foreProccesInfo = am.runningAppProcesses ?: return false
        val packageName = app.packageName
        for (runProccess in foreProccesInfo) {
            if (runProccess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && runProccess.processName == packageName) return true
        }
        return false
    }

    fun registerVisibleActivity(activity: Activity) {
        if (!activityNames.contains(activity.toString())) {
            activityNames.add(activity.toString())
            activeCount++
            if (activeCount == 1) {
                connectPhoneClient()
            }
        }
    }

    /**
     * From Android 10 on only this callback counts activities, and below it only
     * `onActivityResumed` does, so each resume is counted once.
     */
    override fun onActivityPostResumed(activity: Activity) {
        if (BuildVersion.INSTANCE.isAndroid10OrLater()) {
            registerVisibleActivity(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        if (!BuildVersion.INSTANCE.isAndroid10OrLater()) {
            registerVisibleActivity(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activityNames.contains(activity.toString())) {
            activityNames.remove(activity.toString())
            // The guard keeps the count at zero or above even if the stops and resumes ever get
            // out of step.
            if (activeCount > 0) activeCount--
            if (activeCount == 0) {
                scheduleIdleCheck()
            }
        }
    }

    companion object
}
