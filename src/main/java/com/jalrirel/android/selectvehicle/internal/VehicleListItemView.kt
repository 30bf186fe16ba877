/*
 * Draws one row of the vehicle list. It inflates its layout at construction and fills the label,
 * model text and body picture from a Vehicle. Fields are cleared first, so a reused row keeps
 * nothing from the previous vehicle.
 */
package com.jalrirel.android.selectvehicle.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.selectvehicle.R
import com.jalrirel.android.vehicle.Vehicle

internal class VehicleListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Needed because setVehicle writes the model text and image only when those values are
     * non-null.
     */
    private fun clearFields() {
        findViewById<TextView>(R.id.year_and_make_text).text = ""
        findViewById<TextView>(R.id.model_text).text = ""
        findViewById<AppCompatImageView>(R.id.car_image).setImageDrawable(null)
    }

    /**
     * Some body types share a drawable: VAN uses suv, WAGON uses hatchback, and UNKNOWN falls back
     * to sedan.
     */
    private fun Vehicle.BodyType.toDrawableRes(): Int {
        return when (this) {
            Vehicle.BodyType.SEDAN -> R.drawable.sedan
            Vehicle.BodyType.CONVERTIBLE -> R.drawable.convertible
            Vehicle.BodyType.PICKUP -> R.drawable.pickup
            Vehicle.BodyType.SUV -> R.drawable.suv
            Vehicle.BodyType.SPORTSCAR -> R.drawable.sportscar
            Vehicle.BodyType.VAN -> R.drawable.suv
            Vehicle.BodyType.HATCHBACK -> R.drawable.hatchback
            Vehicle.BodyType.WAGON -> R.drawable.hatchback
            Vehicle.BodyType.UNKNOWN -> R.drawable.sedan
        }
    }

    init {
        inflate(context, R.layout.view_vehicle_list_item, this)
    }

    fun setVehicle(vehicle: Vehicle) {
        clearFields()
        // If year is 2019 and a make is set, the label is "2019 " followed by the make. If either
        // value is null, the VIN is shown instead.
        val labelText = if (vehicle.year != null && vehicle.makeName != null) {
            "${vehicle.year} ${vehicle.makeName}"
        } else {
            vehicle.vin
        }
        findViewById<TextView>(R.id.year_and_make_text).text = labelText
        vehicle.modelName?.let { findViewById<TextView>(R.id.model_text).text = it }
        vehicle.bodyType?.let {
            findViewById<AppCompatImageView>(R.id.car_image).setImageDrawable(
                context.getDrawable(it.toDrawableRes())
            )
        }
    }
}
