/*
 * Writes each tracking request as a debug line on the logger under the EVENTS tag. Engagement and
 * app events share one message format, while super property updates and increments each get their
 * own.
 */
package com.jalrirel.android.tracking.endpoints

import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TrackingEndpoint.Request

class LoggerEndpoint(private val logger: Logger) : TrackingEndpoint {

    /**
     * A getter, so logger.tag is called again on every access and nothing is cached.
     */
    private val tagged get() = logger.tag("EVENTS")

    private fun onEventTrack(name: String, arg: Arguments) {
        // Engagement and app events both end up here, so the line does not show which kind of
        // event it was.
        tagged.d("event name:", name, "meta", arg)
    }

    private fun onSuperPropIncrement(key: String) {
        tagged.d("incrementing super property:", key)
    }

    private fun onSuperPropUpdate(arg: Arguments) {
        tagged.d("updating super props:", arg)
    }

    override fun handleRequest(request: Request) {
        when (request) {
            is Request.EngagementEvent -> onEventTrack(request.name, request.meta)
            is Request.AppEvent -> onEventTrack(request.name, request.meta)
            is Request.SuperPropUpdate -> onSuperPropUpdate(request.props)
            is Request.SuperPropIncrement -> onSuperPropIncrement(request.key)
        }
    }
}
