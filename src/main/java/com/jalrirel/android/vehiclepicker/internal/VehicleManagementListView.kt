/*
 * Renders the manage-vehicles screen: a vertical list of vehicles plus done and add-new buttons,
 * all reporting through a Callbacks object set by the host. bindVehicles replaces the RecyclerView
 * adapter with a fresh RecyclerAdapter whose rows report the tapped vehicle. The layout manager
 * and dividers are installed once, on the first attach. Callbacks are looked up when a click
 * happens, so setCallbacks works whether it is called before or after attach.
 */
package com.jalrirel.android.vehiclepicker.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrirel.android.extensions.matchParentWrapContent
import com.jalrirel.android.extensions.setThrottledClickListener
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.longDisplayName
import com.jalrirel.android.vehiclepicker.R
import com.jalrirel.android.vehiclepicker.databinding.ViewManageVehiclesListBinding
import com.jalrirel.android.views.GenericListItemView

internal class VehicleManagementListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewManageVehiclesListBinding.inflate(LayoutInflater.from(context), this, true)
    private var callbacks: Callbacks? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding.apply {
            doneButton.setThrottledClickListener {
                callbacks?.doneButtonClicked()
            }

            // The null check limits this to one run per view. addItemDecoration appends, so
            // without the check each reattach would stack another divider decoration.
            if (vehiclesRecycler.layoutManager == null) {
                vehiclesRecycler.layoutManager = LinearLayoutManager(context)
                vehiclesRecycler.addDividers()
            }

            addNewVehicleButton.setThrottledClickListener {
                callbacks?.addNewVehicleClicked(it)
            }
        }
    }

    fun bindVehicles(vehicles: List<Vehicle>) {
        // Each call builds a new adapter rather than updating the old one, so the whole list
        // rebinds. The lambda reads callbacks at click time, so a later setCallbacks still takes
        // effect.
        binding.vehiclesRecycler.adapter = RecyclerAdapter(
            vehicles = vehicles,
            onVehicleSelected = { callbacks?.vehicleSelectedForEdit(it) }
        )
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    interface Callbacks {
        fun doneButtonClicked()
        fun addNewVehicleClicked(context: Context)
        fun vehicleSelectedForEdit(vehicle: Vehicle)
    }

    /**
     * Item count and positions come straight from the vehicles list given at construction. The
     * adapter never changes that list.
     */
    class RecyclerAdapter(
        private val vehicles: List<Vehicle>,
        private val onVehicleSelected: (Vehicle) -> Unit,
    ) : RecyclerView.Adapter<RecyclerAdapter.VH>() {

        override fun getItemCount(): Int {
            return vehicles.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = GenericListItemView(parent.context)
            view.matchParentWrapContent()
            return VH(view)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val vehicle = vehicles[position]
            holder.bindVehicle(vehicle, onVehicleSelected)
        }

        class VH(itemView: GenericListItemView) : RecyclerView.ViewHolder(itemView) {
            /**
             * The cast holds because onCreateViewHolder creates only GenericListItemView rows.
             */
            private fun getVehicleItemView() = itemView as GenericListItemView

            fun bindVehicle(vehicle: Vehicle, onVehicleSelected: (Vehicle) -> Unit) {
                getVehicleItemView().apply {
                    setTitle(vehicle.longDisplayName(context))
                    setSubtext(vehicle.vin)
                    setMainIcon(AndroidImage.fromImageId(R.drawable.vehicle_icon))

                    // The listener is replaced on each bind, so a recycled row reports the vehicle
                    // at its current position, not the one it first showed.
                    setThrottledClickListener {
                        onVehicleSelected(vehicle)
                    }
                }
            }
        }
    }
}
