/*
 * Sends recall screen analytics as engagement events to the given endpoint through TracksEvents.
 * The two page-view methods share the "viewed page" event and differ only in the "page name"
 * value, while the others send their event with empty arguments.
 */
package com.jalrirel.android.recalls.internal.ui

import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

class RecallsTracker(override val endpoint: TrackingEndpoint): TracksEvents {

    fun recallListPageSeen(){
        trackEngagementEvent("viewed page") {
            put("page name", "recall alerts")
        }
    }

    fun onAnyNewRecalls(){
        trackEngagementEvent("received new recall alert", emptyArguments())
    }

    fun recallDetailsSeen(){
        trackEngagementEvent("viewed page") {
            put("page name", "recall alert details")
        }
    }

    fun nhtsaLinkClicked(){
        trackEngagementEvent("viewed NHTSA recalls", emptyArguments())
    }

    fun findDealerButtonClicked(){
        trackEngagementEvent("viewed find a dealership", emptyArguments())
    }
}
