package com.jalrirel.android.tracking

import com.jalrirel.android.framework.controller.Arguments

/**
 * Any class that wants to track events needs
 * somewhere for those events to go. Implementations
 * of this interface handle the resulting requests.
 */
interface TrackingEndpoint {

    /**
     * Every kind of call TracksEvents can make; sealed, so an exhaustive when in an endpoint must
     * cover all four.
     */
    sealed class Request
    {
        data class EngagementEvent(val name: String, val meta: Arguments): Request()
        data class AppEvent(val name: String, val meta: Arguments): Request()
        data class SuperPropUpdate(val props: Arguments): Request()
        data class SuperPropIncrement(val key: String): Request()
    }

    fun handleRequest(request: Request)
}
