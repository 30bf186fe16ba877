/*
 * Mixin that turns tracking calls into TrackingEndpoint.Request objects and forwards each one to
 * the implementer's endpoint. The builder overloads run their block on a new ArgumentsBuilder,
 * build the result and call the Arguments versions, so every path ends in handle.
 */
package com.jalrirel.android.tracking

import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.tracking.TrackingEndpoint.Request

interface TracksEvents {
    val endpoint: TrackingEndpoint

    fun trackAppEvent(name: String, props: Arguments) {
        handle(Request.AppEvent(name, props))
    }

    fun trackEngagementEvent(name: String, meta: Arguments) {
        handle(Request.EngagementEvent(name, meta))
    }

    /**
     * build is called on whatever builder the block returns.
     */
    fun updateSuperProperties(block: ArgumentsBuilder.() -> ArgumentsBuilder) {
        val args = ArgumentsBuilder()
            .run(block)
            .build()

        handle(Request.SuperPropUpdate(args))
    }

    fun incrementSuperProperty(key: String) {
        handle(Request.SuperPropIncrement(key))
    }

    fun trackAppEvent(
        name: String,
        block: ArgumentsBuilder.() -> ArgumentsBuilder
    ) = trackAppEvent(
        name,
        ArgumentsBuilder()
            .run(block)
            .build()
    )

    fun trackEngagementEvent(
        name: String,
        block: ArgumentsBuilder.() -> ArgumentsBuilder
    )  = trackEngagementEvent(
        name,
        ArgumentsBuilder()
            .run(block)
            .build()
    )

    /**
     * Reads endpoint on every call rather than caching it.
     */
    private fun handle(request: Request) = endpoint
        .handleRequest(request)
}
