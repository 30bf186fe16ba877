/*
 * Defines how a vehicle's timeline items are fetched. The result is a sealed type with three
 * outcomes: success carrying the items, a network error, or no data. The return type is also
 * nullable.
 */
package com.jalrirel.android.main.timeline

interface TimelineRepository {
    suspend fun getTimelineItems(vehicleId: Int): TimelineRepoResponse?

    sealed class TimelineRepoResponse {
        data class Success(val timelineItems: List<TimelineItem>): TimelineRepoResponse()
        object NetworkError: TimelineRepoResponse()
        object NoData: TimelineRepoResponse()

        companion object {
            /**
             * networkError and noData return the shared singletons typed as the base class, while
             * success creates a new Success.
             */
            fun networkError(): TimelineRepoResponse = NetworkError
            fun success(items: List<TimelineItem>) = Success(items)
            fun noData(): TimelineRepoResponse = NoData
        }
    }
}
