/*
 * A list button that opens FindMechanicActivity for one vehicle, with the diagnostic-details entry
 * flow, through the hosting activity's activityLauncher.
 */
package com.jalrirel.android.diagnostic.issuedetails

import com.jalrirel.android.diagnostic.DiagnosticReportActivity
import com.jalrirel.android.diagnostic.issuedetails.genericlistbutton.ListButton
import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.findmechanic.FindMechanicActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.two.R

internal class ScheduleServiceButton(
    private val selectedVehicleId: Int
) : ListButton {

    override val titleTextRes: Int
        get() = R.string.schedule_service

    /**
     * No icon is supplied for this button.
     */
    override val icon: AndroidImage?
        get() = null

    /**
     * The vehicle id fixed at construction is used, so a vehicle selected after the button is
     * built is not picked up here.
     */
    override suspend fun onClicked(activity: DiagnosticReportActivity) {
        val intent = FindMechanicActivity.getLaunchIntent(
            activity,
            selectedVehicleId,
            entryFlow
        )

        activity.activityLauncher.launch(intent)
    }

    private val entryFlow: EntryFlow
        get() = EntryFlow.DIAGNOSTIC_DETAILS

}
