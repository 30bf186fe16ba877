/*
 * A vehicle-facts tile that supplies the vehicle value image, title and subtext resources; tapping
 * it opens the vehicle value screen for the preferred vehicle.
 */
package com.jalrirel.android.facts.views

import android.content.Context
import android.util.AttributeSet
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.vehiclevalue.VehicleValueActivity
import com.jalrirel.two.R

class VehicleValueItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasicFactItemView(context, attrs, defStyleAttr) {

    override fun getAndroidImage(): AndroidImage =
        AndroidImage.fromImageId(R.drawable.vehicle_facts_vehicle_value)

    override fun getTitleRes(): Int = R.string.vehicle_facts_vehicle_value_title

    override fun getSubtextRes(): Int = R.string.vehicle_facts_vehicle_value_subtext

    override fun onFactClicked() {
        // The launch call takes the vehicleId of the vehicle handed to the block as it, not its
        // VIN.
        withPreferredVehicle {
            VehicleValueActivity.launch(context, it.vehicleId)
        }
    }

}
