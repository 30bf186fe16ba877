/*
 * Adds a flowchart entry to the options drawer. Its title and icon come from a fixed
 * StaticAssetDrawerItemStyle. A click resolves a vehicle and opens DiagnosticFlowchartActivity for
 * it. The click work runs in a coroutine from processTracker because getVehicle is a suspend
 * function that may show a selection prompt.
 */
package com.jalrirel.android.diagnosticflowchart

import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.optionsdrawer.StaticAssetDrawerItemStyle
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.optionsdrawer.models.DrawerItemStyle
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.android.vehicleselect.helper.SelectVehicleHelper
import com.jalrirel.two.R

class DiagnosticFlowchartDrawerItem(activity: Activity,
                                    private val selectedVehicle: SelectedVehicle,
                                    private val ui: SelectVehicleHelper
    ) : ActivityScopedService(activity), DrawerItem, DrawerItemStyle {

    /**
     * The title string and icon are fixed resources, and both bind methods forward to this
     * delegate with drawableId passed through unchanged.
     */
    private val styleDelegate = StaticAssetDrawerItemStyle(R.string.diagnostic_flowchart, R.drawable.ic_right_feedback)

    override fun bindIcon(imageView: AppCompatImageView, drawableId: Int?) = styleDelegate.bindIcon(imageView, drawableId)
    override fun bindTitle(textView: TextView) = styleDelegate.bindTitle(textView)

    // Falls back to asking the user when no vehicle is selected
    suspend fun getVehicle(): Vehicle? = selectedVehicle.getSelectedVehicle() ?: ui.showVehicleSelectPrompt()

    override fun onClick(context: Context) {
        processTracker.launch {
            // If neither a selected vehicle nor a prompt result is available, the click ends
            // without opening anything.
            val vehicle = getVehicle() ?: return@launch
            DiagnosticFlowchartActivity.launch(context, vehicle.vehicleId)
        }
    }

    /**
     * A constant name for this item, returned the same way on every call.
     */
    override fun getEngagementName() = "flowchart"
}
