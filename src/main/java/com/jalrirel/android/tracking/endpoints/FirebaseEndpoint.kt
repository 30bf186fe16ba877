/*
 * Sends only app events to Firebase Analytics, using the event name with spaces turned into
 * underscores and the meta as a bundle; all other requests are dropped.
 */
package com.jalrirel.android.tracking.endpoints

import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TrackingEndpoint.Request
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEndpoint(private val firebase: FirebaseAnalytics) : TrackingEndpoint {

    /**
     * Replaces spaces only, so "account created" becomes "account_created" and case is kept.
     */
    private fun String.snake() = replace(' ', '_')

    override fun handleRequest(request: Request) {
        when (request) {
            is Request.AppEvent -> firebase.logEvent(request.name.snake(), request.meta.toBundle())
            else -> {}
        }
    }
}
