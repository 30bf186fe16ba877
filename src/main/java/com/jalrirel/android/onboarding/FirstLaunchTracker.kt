package com.jalrirel.android.onboarding

import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.persistence.PersistenceService
import java.time.Instant
import org.json.JSONObject

/**
 * This code tracks when the user first launched the app based on persisted data.
 *
 * After sending the first launch analytic event, it will set the first launch preference
 */
class FirstLaunchTracker(
    private val mixpanel: Mixpanel,
    private val persistenceService: PersistenceService
) {

    private fun setFirstLaunchTime(launchTime: Instant?) {
        // A null time is ignored, so nothing is stored and a later check still sees no first
        // launch.
        launchTime?.let {
            persistenceService.setSingle(FIRST_LAUNCH_PERSISTENCE_KEY, launchTime, Instant::class.java)
        }
    }

    private fun getFirstLaunchTime(): Instant? = persistenceService.getSingle(FIRST_LAUNCH_PERSISTENCE_KEY, Instant::class.java)

    fun checkForFirstLaunch() {
        // Only a missing stored time counts as a first launch; once a time is saved, this never
        // tracks again.
        getFirstLaunchTime() ?: run {
            val launchTime = Instant.now()
            trackFirstLaunch(launchTime)
        }
    }

    private fun trackFirstLaunch(launchTime: Instant) {
        // First time launch
        mixpanel.trackEvent(
            eventName = ANALYTIC_EVENT,
            properties = JSONObject()
                .put(LAUNCH_TIME_KEY, launchTime)
                .toPrimitiveArgs(),
        )
        // Saved only after the event call returns. If anything fails before this line, nothing is
        // stored and the next check tracks again.
        setFirstLaunchTime(launchTime)
    }

    companion object {
        private const val FIRST_LAUNCH_PERSISTENCE_KEY = "SPLASH_SCREEN_FIRST_LAUNCH"
        private const val LAUNCH_TIME_KEY = "launch time"
        private const val ANALYTIC_EVENT = "first launch"
    }
}
