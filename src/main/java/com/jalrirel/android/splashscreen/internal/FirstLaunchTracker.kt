package com.jalrirel.android.splashscreen.internal

import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.persistence.PersistenceService
import java.time.Instant
import org.json.JSONObject

// Tracks the first ever launch and reports the first launch event to the analytics client. The
// time of the first launch is kept in persistent storage so the event is only reported once.
class FirstLaunchTracker(
    private val mixpanel: Mixpanel,
    private val persistenceService: PersistenceService,
) {
    companion object

    private var firstLaunchTime: Instant?
        get() = persistenceService.getSingle("SPLASH_SCREEN_FIRST_LAUNCH", Instant::class.java)
        set(value) {
            // A null value is ignored, so once a launch time is stored this setter never clears
            // it.
            if (value != null) {
                persistenceService.setSingle(
                    "SPLASH_SCREEN_FIRST_LAUNCH",
                    value,
                    Instant::class.java
                )
            }
        }

    private fun trackFirstLaunch(launchTime: Instant) {
        val properties = JSONObject().put(
            /* name = */ "launch time",
            /* value = */ launchTime
        )
        // The event is sent before the time is stored. If the process ends between the two steps,
        // nothing is stored and the event is sent again on the next launch.
        mixpanel.trackEvent("first launch", properties.toPrimitiveArgs())
        firstLaunchTime = launchTime
    }

    fun checkForFirstLaunch() {
        // Any stored time means the event was already reported.
        if (firstLaunchTime != null) return
        trackFirstLaunch(Instant.now())
    }
}
