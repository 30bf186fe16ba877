/*
 * Models three outcomes of loading timeline items (network failure, an empty result, or a list of
 * items) and provides a factory function for each case.
 */
package com.jalrirel.android.main.timeline.repositories

import com.jalrirel.android.main.timeline.models.TimelineItem

internal sealed class TimelineRepoResponse {

    object NetworkError : TimelineRepoResponse()

    object NoData : TimelineRepoResponse()

    data class Success(val timelineItems: List<TimelineItem>) : TimelineRepoResponse()

    /**
     * Yields null for NetworkError and NoData.
     */
    fun getItemsIfSuccess(): List<TimelineItem>? = (this as? Success)?.timelineItems

    companion object {
        fun success(items: List<TimelineItem>) = Success(items)

        fun noData(): TimelineRepoResponse = NoData

        fun networkError(): TimelineRepoResponse = NetworkError
    }
}
