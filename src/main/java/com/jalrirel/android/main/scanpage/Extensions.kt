/*
 * Picks the timeline item that is due next for a given mileage and turns it into a loaded service
 * interval state.
 */
package com.jalrirel.android.main.scanpage

import com.jalrirel.android.main.timeline.TimelineItem
import com.jalrirel.android.main.timeline.TimelineRepository

private fun List<TimelineItem>.getNextIntervalForMileage(mileage: Int): TimelineItem? =
    this.minByOrNull {
        // Items already passed score Int.MAX_VALUE, so the nearest interval at or above the
        // mileage wins. With intervals 30000 and 60000 at mileage 45000, the result is 60000. If
        // all intervals are passed, the first item is returned.
        if (it.interval < mileage) Int.MAX_VALUE
        else it.interval - mileage
    }

/**
 * Converts a success response from the timeline repository to information about the next interval
 * relative to your present mileage
 */
fun TimelineRepository.TimelineRepoResponse.Success.toServiceIntervalState(currentMileage: Int): MaintenanceIntervalFragmentViewModel.ServiceIntervalState {
    // Null, and so the exception, comes only from an empty list.
    val interval = timelineItems.getNextIntervalForMileage(currentMileage)
        ?: throw IllegalStateException("No timeline items in success response!!")

    return MaintenanceIntervalFragmentViewModel.ServiceIntervalState.InformationLoaded(
        intervalNumber = interval.interval,
        milesUntil = interval.interval - currentMileage,
        laborCostLow = interval.laborCostLow,
        laborCostHigh = interval.laborCostHigh
    )
}
