/*
 * Lists vehicles in a vertical RecyclerView and dims every row except the selected one. Row clicks
 * go to the single listener held by this view. Each setVehicles call builds a fresh adapter
 * instead of updating the old one. The inner adapter and view holder read the outer listener field
 * at click time, so a listener set after binding still receives clicks.
 */
package com.jalrirel.android.selectvehicle.internal

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.selectvehicle.R
import com.jalrirel.android.vehicle.Vehicle

internal class VehicleListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * LinearLayoutManager defaults to a vertical orientation, which gives a single column of rows.
     */
    init {
        inflate(context, R.layout.view_vehicle_list, this)
        findViewById<RecyclerView>(R.id.vehicles_recycler).run {
            layoutManager = LinearLayoutManager(context)
        }
    }

    private var listener: VehicleClickedListener? = null

    private var longClickListener: VehicleLongClickListener? = null

    fun interface VehicleClickedListener {
        fun onVehicleClicked(vehicle: Vehicle)
    }

    fun interface VehicleLongClickListener {
        fun onVehicleLongClicked(vehicle: Vehicle)
    }

    fun onVehicleClicked(block: (Vehicle) -> Unit) {
        this.listener = VehicleClickedListener(block)
    }

    fun setVehicles(vehicles: List<Vehicle>, selectedVin: String?) {
        // A new adapter replaces the previous one, so the whole list is rebound from the given
        // vehicles.
        val adapter = VehicleListAdapter(vehicles, selectedVin)
        val vehicleListView = findViewById<RecyclerView>(R.id.vehicles_recycler)
        vehicleListView.setAdapter(adapter)
    }

    inner class VehicleListAdapter(
        private val vehiclesList: List<Vehicle>,
        private val selectedVin: String?
    ) : RecyclerView.Adapter<VehicleListAdapter.ViewHolder>() {
        /**
         * A vehicle counts as selected when its VIN equals selectedVin. If several vehicles share
         * that VIN, all of them show at full opacity.
         */
        private fun isSelected(vehicle: Vehicle): Boolean {
            return vehicle.vin == selectedVin
        }

        override fun getItemCount(): Int {
            return vehiclesList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(vehiclesList[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = VehicleListItemView(parent.context)
            return ViewHolder(view)
        }

        inner class ViewHolder(itemView: VehicleListItemView) :
            RecyclerView.ViewHolder(itemView) {
            private val vehicleItemView: VehicleListItemView
                get() {
                    // The cast always succeeds, because onCreateViewHolder only ever creates
                    // VehicleListItemView rows.
                    return itemView as VehicleListItemView
                }

            fun bind(vehicle: Vehicle) {
                vehicleItemView.run {
                    setVehicle(vehicle)
                    // The listener is set again on every bind, so a recycled row reports the
                    // vehicle now bound to it.
                    setOnClickListener {
                        listener?.onVehicleClicked(vehicle)
                    }
                    setOnLongClickListener {
                        longClickListener?.onVehicleLongClicked(vehicle)
                        true
                    }
                    // Alpha is set on both branches, so a recycled row never keeps the previous
                    // row's dimming. For example, if selectedVin matches the second of three
                    // vehicles, rows one and three show at 0.5.
                    alpha = if (isSelected(vehicle)) 1.0f else 0.5f
                }
            }
        }
    }
}
