/*
 * Vertical list of vehicles backed by a RecyclerView, where each row is a VehicleListItemView and
 * the selected vehicle is drawn fully opaque. Callers register click and long-click lambdas, which
 * are stored as listener fields and read at click time. setVehicles installs a fresh adapter that
 * holds the list and the selected VIN. Rows look up the current listeners through the outer view,
 * so registering after setVehicles still takes effect.
 */
package com.jalrirel.android

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.vehicle.R
import com.jalrirel.android.vehicleapi.models.Vehicle

class VehicleListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.view_vehicle_list, this)
        findViewById<RecyclerView>(R.id.vehicles_recycler).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * Replaces any earlier click callback; only the latest lambda is called.
     */
    fun onVehicleClicked(block: (Vehicle) -> Unit) {
        listener = object : VehicleClickedListener {
            override fun onVehicleClicked(vehicle: Vehicle) {
                block.invoke(vehicle)
            }
        }
    }

    fun onVehicleLongClicked(block: (Vehicle) -> Unit) {
        longClickListener = object : VehicleLongClickListener {
            override fun onVehicleLongClicked(vehicle: Vehicle) {
                block.invoke(vehicle)
            }
        }
    }

    /**
     * Each call builds a new adapter, so the whole list is rebound from scratch.
     */
    fun setVehicles(vehicles: List<Vehicle>, selectedVin: String?) {
        findViewById<RecyclerView>(R.id.vehicles_recycler).adapter = VehicleListAdapter(
            vehiclesList = vehicles,
            selectedVin = selectedVin
        )
    }

    private var listener: VehicleClickedListener? = null
    private var longClickListener: VehicleLongClickListener? = null

    private inner class VehicleListAdapter(private val vehiclesList: List<Vehicle>, private val selectedVin: String?) :
        RecyclerView.Adapter<VehicleListAdapter.ViewHolder>() {
        inner class ViewHolder(itemView: VehicleListItemView) : RecyclerView.ViewHolder(itemView) {
            fun bind(vehicle: Vehicle) = with(vehicle) {
                vehicleItemView.setVehicle(vehicle)
                vehicleItemView.setOnClickListener { this@VehicleListView.listener?.onVehicleClicked(vehicle) }
                // Returns true to consume the long press, so a normal click is not also delivered.
                vehicleItemView.setOnLongClickListener { this@VehicleListView.longClickListener?.onVehicleLongClicked(vehicle); true }
                // Non-selected rows are drawn at half opacity; alpha is set on every bind because
                // holders are reused.
                vehicleItemView.alpha = if (isSelected(vehicle)) 1F else 0.5F
            }

            val vehicleItemView: VehicleListItemView
                get() = itemView as VehicleListItemView
        }

        override fun getItemCount(): Int {
            return vehiclesList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Rows are built in code with the parent's context, and each row inflates its own
            // layout.
            return ViewHolder(VehicleListItemView(parent.context))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(vehiclesList[position])
        }

        private fun isSelected(vehicle: Vehicle) = selectedVin == vehicle.vin
    }

    interface VehicleClickedListener {
        fun onVehicleClicked(vehicle: Vehicle)
    }

    interface VehicleLongClickListener {
        fun onVehicleLongClicked(vehicle: Vehicle)
    }

}
