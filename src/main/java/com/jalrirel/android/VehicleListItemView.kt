/*
 * Row view showing one vehicle's year and make, model and body-type picture, inflated from its own
 * layout at construction. setVehicle resets the fields through clearFields and then fills in only
 * the values that are present. The BodyType extension maps each body type to a drawable for the
 * picture.
 */
package com.jalrirel.android

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.vehicle.R
import com.jalrirel.android.vehicleapi.models.Vehicle

class VehicleListItemView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseCustomView(context, attrs, defStyleAttr) {
    init {
        // Inflates into this view itself, so the findViewById lookups below find the row's
        // children.
        View.inflate(context, R.layout.view_vehicle_list_item, this)
    }

    fun clearFields() {
        findViewById<TextView>(R.id.year_and_make_text).setText("")
        findViewById<TextView>(R.id.model_text).setText("")
        findViewById<AppCompatImageView>(R.id.car_image).setImageDrawable(null)
    }

    fun setVehicle(vehicle: Vehicle) {
        // Rows are reused, so text and image are cleared first; otherwise a null modelName or
        // bodyType would keep the previous vehicle's model or picture.
        clearFields()

        findViewById<TextView>(R.id.year_and_make_text).setText(
            if (vehicle.year != null && vehicle.makeName != null) "${vehicle.year} ${vehicle.makeName}" else vehicle.vin
        )
        vehicle.modelName?.let { findViewById<TextView>(R.id.model_text).setText(it) }
        vehicle.bodyType?.let {
            findViewById<AppCompatImageView>(R.id.car_image).setImageDrawable(context.getDrawable(it.toDrawableRes()))
        }
    }

    /**
     * The when covers every enum constant with no else branch, so adding a BodyType fails to
     * compile until it is mapped; UNKNOWN uses the sedan drawable.
     */
    fun Vehicle.BodyType.toDrawableRes(): Int {
        return when (this) {
            Vehicle.BodyType.SEDAN -> R.drawable.sedan
            Vehicle.BodyType.CONVERTIBLE -> R.drawable.convertible
            Vehicle.BodyType.PICKUP -> R.drawable.pickup
            Vehicle.BodyType.SUV -> R.drawable.suv
            Vehicle.BodyType.SPORTSCAR -> R.drawable.sportscar
            Vehicle.BodyType.VAN -> R.drawable.suv // reuses the SUV drawable
            Vehicle.BodyType.HATCHBACK -> R.drawable.hatchback
            Vehicle.BodyType.WAGON -> R.drawable.hatchback // reuses the hatchback drawable
            Vehicle.BodyType.UNKNOWN -> R.drawable.sedan
        }
    }
}
