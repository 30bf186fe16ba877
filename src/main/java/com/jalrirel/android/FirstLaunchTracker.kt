/*
 * Reports a first launch once. checkForFirstLaunch looks for a persisted Instant, and only when
 * none is stored does it send a Mixpanel event with the current time and then save that time.
 */
package com.jalrirel.android

import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.persistence.PersistenceService

import java.time.Instant

import org.json.JSONObject

class FirstLaunchTracker(
    private val mixpanel: Mixpanel,
    private val persistenceService: PersistenceService
) {
    private var firstLaunchTime: Instant?
        get() = this.persistenceService.getSingle(
            "SPLASH_SCREEN_FIRST_LAUNCH",
            Instant::class.java
        )
        set(value) {
            // Assigning null is ignored, so this property can never clear the stored marker.
            value?.let {
                persistenceService.setSingle(
                    "SPLASH_SCREEN_FIRST_LAUNCH",
                    value,
                    Instant::class.java
                )
            }
        }

    fun checkForFirstLaunch() {
        this.firstLaunchTime?.let { return }
        val instant = Instant.now()
        trackFirstLaunch(instant)
    }

    private fun trackFirstLaunch(instantSeen: Instant) {
        val props = JSONObject().put("launch time", instantSeen)
        mixpanel.trackEvent("first launch", props.toPrimitiveArgs())
        // Saved after tracking, so if trackEvent throws, nothing is stored and the next check
        // tries again.
        firstLaunchTime = instantSeen
    }
}
