/*
 * Shows one vehicle as a list row. The constructor inflates the row layout. setVehicle blanks the
 * year-and-make text, model text and image, then fills each one from the vehicle.
 */
package com.jalrirel.android.vehicle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

class VehicleListItemView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_vehicle_list_item, this)
    }

    /**
     * Blanking first stops a previous vehicle's model or image from staying when the new vehicle
     * has a null model or body type.
     */
    private fun clearFields() {
        findViewById<TextView>(R.id.year_and_make_text).text = ""
        findViewById<TextView>(R.id.model_text).text = ""
        findViewById<AppCompatImageView>(R.id.car_image).setImageDrawable(null)
    }

    /**
     * Some body types share artwork: WAGON uses the hatchback image, VAN the SUV image and UNKNOWN
     * the sedan image.
     */
    private fun Vehicle.BodyType.toDrawableRes() = when (this) {
        Vehicle.BodyType.CONVERTIBLE -> R.drawable.convertible
        Vehicle.BodyType.HATCHBACK -> R.drawable.hatchback
        Vehicle.BodyType.PICKUP -> R.drawable.pickup
        Vehicle.BodyType.SEDAN -> R.drawable.sedan
        Vehicle.BodyType.WAGON -> R.drawable.hatchback
        Vehicle.BodyType.SPORTSCAR -> R.drawable.sportscar
        Vehicle.BodyType.SUV -> R.drawable.suv
        Vehicle.BodyType.VAN -> R.drawable.suv
        Vehicle.BodyType.UNKNOWN -> R.drawable.sedan
    }

    fun setVehicle(vehicle: Vehicle) {
        clearFields()

        // Name and icon
        findViewById<TextView>(R.id.year_and_make_text).text =
            if(vehicle.year != null && vehicle.makeName != null) {
                "${vehicle.year} ${vehicle.makeName}"
            }
            else {
                // Both year and make must be present; with year 2018 but no make, the row shows
                // the VIN instead.
                vehicle.vin
            }

        vehicle.modelName?.let {
            findViewById<TextView>(R.id.model_text).text = it
        }

        vehicle.bodyType?.let {
            findViewById<AppCompatImageView>(R.id.car_image).setImageDrawable(context.getDrawable(it.toDrawableRes()))
        }
    }
}
