/*
 * Forwards each tracking request to every endpoint in the set, in iteration order; an exception
 * from one stops the rest.
 */
package com.jalrirel.android.tracking.endpoints

import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TrackingEndpoint.Request

class CompositeEndpoint(private val handlers: Set<TrackingEndpoint>) : TrackingEndpoint {
    override fun handleRequest(request: Request) {
        handlers.forEach { it.handleRequest(request) }
    }
}
