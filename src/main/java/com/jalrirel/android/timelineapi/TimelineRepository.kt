/*
 * Declares a suspending lookup of timeline items by vehicle id whose result is sealed: a Success
 * holding the list, or the singleton NetworkError or NoData.
 */
package com.jalrirel.android.timelineapi

interface TimelineRepository {

  suspend fun getTimelineItems(vehicleId: Int): TimelineRepoResponse

  sealed class TimelineRepoResponse {

    data class Success(val timelineItems: List<TimelineItem>) : TimelineRepoResponse()

    object NetworkError : TimelineRepoResponse()

    object NoData : TimelineRepoResponse()

    companion object {
      fun success(items: List<TimelineItem>): Success = Success(items)

      /**
       * noData and networkError are typed as the base class, while success returns the concrete
       * Success.
       */
      fun noData(): TimelineRepoResponse = NoData

      fun networkError(): TimelineRepoResponse = NetworkError
    }
  }
}
