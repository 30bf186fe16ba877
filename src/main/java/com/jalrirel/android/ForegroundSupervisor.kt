package com.jalrirel.android

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.jalrirel.android.messagebus.MessageBus

/**
 * Posts a [ForegroundTransition] on the message bus when the app comes to the foreground (its
 * first activity starts) and when it goes to the background (its last activity stops; not when an
 * activity only restarts for a configuration change).
 */
class ForegroundSupervisor(context: Context, private val messageBus: MessageBus) : Application.ActivityLifecycleCallbacks {

    sealed class ForegroundTransition : MessageBus.Message {
        object TransitionToForeground : ForegroundTransition()
        object TransitionToBackground : ForegroundTransition()
    }

    private var startedActivities = 0
    private var isChangingConfiguration = false

    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0 && !isChangingConfiguration) messageBus.post(ForegroundTransition.TransitionToForeground)
        isChangingConfiguration = false
    }

    override fun onActivityStopped(activity: Activity) {
        isChangingConfiguration = activity.isChangingConfigurations
        if (--startedActivities == 0 && !isChangingConfiguration) {
            messageBus.post(ForegroundTransition.TransitionToBackground)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
