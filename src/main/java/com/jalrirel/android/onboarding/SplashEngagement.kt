/*
 * Records the first app launch once. checkForFirstLaunch reads the persisted instant, and if none
 * is stored it sends a "first launch" engagement event with the current time and then persists
 * that time. Later calls see the stored value and do nothing.
 */
package com.jalrirel.android.onboarding

import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.serialization.persistance.PersistenceService
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import org.json.JSONObject
import org.threeten.bp.Instant

class SplashEngagement(
    override val endpoint: TrackingEndpoint,
    val persistenceService: PersistenceService
) : TracksEvents {

    fun checkForFirstLaunch() {
        if(firstLaunchTime != null) return
        val now = Instant.now()
        trackFirstLaunch(now)
    }

    var firstLaunchTime: Instant?
        get() = persistenceService.getSingle(firstLaunchKey, Instant::class.java)
        set(value) {
            // Assigning null is ignored, so a stored time can't be cleared through this property.
            value?.let { persistenceService.setSingle(firstLaunchKey, it, Instant::class.java) }
        }

    fun trackFirstLaunch(now: Instant) {
        JSONObject().put("launch time", now).toArguments().let {
            trackEngagementEvent("first launch", it)
        }
        firstLaunchTime = now
    }

    companion object {
        private const val firstLaunchKey = "SPLASH_SCREEN_FIRST_LAUNCH"
    }
}
