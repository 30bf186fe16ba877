/*
 * Supplies a footer button titled with the buy-parts screen name that, when tapped, opens that
 * screen for the selected vehicle, forwarding the flow, mileage interval and issue id it was built
 * with.
 */
package com.jalrirel.android.commonfooter

import android.content.Intent
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.buyparts.BuyPartsActivity
import com.jalrirel.android.buyparts.PartsBuyingFlow
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI
import com.jalrirel.two.R

class BuyPartsBinding(
    private val vehicleUI: VehicleManagementUI,
    private val flow: PartsBuyingFlow,
    private val intervalMiles: Int?,
    private val issueId: Int?,
) : FooterButtonBinding {

    override fun bindTitle(button: Button) {
        button.setText(R.string.buy_parts_activity_title)
    }

    override suspend fun onClicked(
        activity: AppCompatActivity,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>,
    ) {
        // The host activity must be a BaseActivity for this cast; when no selected vehicle can be
        // resolved, the click returns without opening anything.
        val vehicle = vehicleUI.resolveSelectedVehicleFromOutsideMain(activity as BaseActivity) ?: return
        // issueId is forwarded as the diagnosis cause id, and it and intervalMiles pass through
        // unchanged, including when null.
        BuyPartsActivity.launch(
            context = activity,
            vehicle = vehicle,
            flow = flow,
            intervalMiles = intervalMiles,
            diagnosisCauseId = issueId,
        )
    }
}
