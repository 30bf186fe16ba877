/*
 * Shows the edit screen for one vehicle. bindVehicle fills a row with the vehicle's icon, long
 * name and VIN, and the back, edit and delete buttons report to a Callbacks object set by the
 * host. Both the vehicle and the callbacks are cleared on detach, so a host that reattaches the
 * view must call setCallbacks and bindVehicle again.
 */
package com.jalrirel.android.vehiclepicker.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.jalrirel.android.extensions.setThrottledClickListener
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.longDisplayName
import com.jalrirel.android.vehiclepicker.R
import com.jalrirel.android.vehiclepicker.databinding.ViewEditingVehicleBinding

internal class EditingVehicleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewEditingVehicleBinding.inflate(LayoutInflater.from(context), this, true)
    private var callbacks: Callbacks? = null
    /**
     * Read only when edit or delete is clicked. It is null until bindVehicle runs, and null again
     * after detach.
     */
    private var lastBoundVehicle: Vehicle? = null

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    fun bindVehicle(vehicle: Vehicle) {
        lastBoundVehicle = vehicle
        binding.vehicleView.apply {
            setMainIcon(AndroidImage.fromImageId(R.drawable.vehicle_icon))
            setTitle(vehicle.longDisplayName(context))
            setSubtext(vehicle.vin)
            removeLeftArrow()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Listeners are set again on every attach. With no callbacks set, clicks do nothing.
        binding.backButton.setThrottledClickListener {
            callbacks?.backButtonPressed()
        }
        binding.editMmyButton.setThrottledClickListener {
            // Throws IllegalStateException if clicked before bindVehicle, or after a detach and
            // reattach with no new bind.
            callbacks?.onEditMmyClicked(context, requireBoundVehicle())
        }
        binding.deleteButton.setThrottledClickListener {
            callbacks?.onDeleteButtonClicked(context, requireBoundVehicle())
        }
    }

    override fun onDetachedFromWindow() {
        // Clearing both references on detach means the view no longer holds the host or the
        // vehicle once it leaves the window.
        callbacks = null
        lastBoundVehicle = null
        super.onDetachedFromWindow()
    }

    private fun requireBoundVehicle(): Vehicle {
        return lastBoundVehicle ?: throw IllegalStateException("No bound vehicle!!")
    }

    interface Callbacks {
        fun backButtonPressed()
        fun onEditMmyClicked(context: Context, vehicle: Vehicle)
        fun onDeleteButtonClicked(context: Context, vehicle: Vehicle)
    }
}
