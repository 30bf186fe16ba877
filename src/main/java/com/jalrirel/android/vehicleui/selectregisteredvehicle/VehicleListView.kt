/*
 * Shows a vertical list of vehicles in a RecyclerView and reports taps through one stored click
 * listener. Each setVehicles call builds a new adapter, so the list and the selected VIN stay
 * fixed until the next call. Rows read the listener only when tapped, so onVehicleClicked may be
 * called before or after setVehicles. The row whose VIN matches the selected one is drawn fully
 * opaque, and every other row is drawn at half alpha.
 */
package com.jalrirel.android.vehicleui.selectregisteredvehicle

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.extensions.matchParentWrapContent
import com.jalrirel.android.extensions.setThrottledClickListener
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.longDisplayName
import com.jalrirel.android.vehicleui.R
import com.jalrirel.android.views.GenericListItemView

class VehicleListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up by id on every access, so it only resolves once the layout has been inflated in
     * init.
     */
    private val vehiclesRecycler: RecyclerView
        get() = findViewById(R.id.vehicles_recycler)

    private var listener: VehicleClickedListener? = null

    init {
        inflate(context, R.layout.view_vehicle_list, this)
        vehiclesRecycler.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Replaces any earlier listener, so only the latest block receives clicks.
     */
    fun onVehicleClicked(block: (Vehicle) -> Unit) {
        listener = object : VehicleClickedListener {
            override fun onVehicleClicked(vehicle: Vehicle) {
                block(vehicle)
            }
        }
    }

    fun setVehicles(vehicles: List<Vehicle>, selectedVin: String?) {
        vehiclesRecycler.adapter = VehicleListAdapter(vehicles, selectedVin)
    }

    inner class VehicleListAdapter(
        private val vehiclesList: List<Vehicle>,
        private val selectedVin: String?
    ) : RecyclerView.Adapter<VehicleListAdapter.ViewHolder>() {

        inner class ViewHolder(
            itemView: GenericListItemView
        ) : RecyclerView.ViewHolder(itemView) {

            private val vehicleItemView: GenericListItemView
                get() = itemView as GenericListItemView

            fun bind(vehicle: Vehicle) {
                vehicleItemView.setTitle(vehicle.longDisplayName())
                vehicleItemView.setSubtext(vehicle.vin)
                vehicleItemView.setMainIcon(AndroidImage.fromImageId(R.drawable.vehicle_icon))

                vehicleItemView.removeRightSideArrow()

                // While no listener has been set, a tap does nothing.
                vehicleItemView.setThrottledClickListener {
                    listener?.onVehicleClicked(vehicle)
                }

                // Example: with selectedVin "ABC", the row whose vin is "ABC" gets alpha 1f and
                // all other rows get 0.5f.
                vehicleItemView.alpha = if (isSelected(vehicle)) 1f else 0.5f
            }

        }

        private fun isSelected(vehicle: Vehicle): Boolean {
            return vehicle.vin == selectedVin
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            // viewType is ignored, so every row uses the same GenericListItemView, sized to match
            // the parent's width and wrap its content in height.
            val viewHolder = ViewHolder(
                GenericListItemView(parent.context).apply {
                    matchParentWrapContent()
                }
            )

            return viewHolder
        }

        override fun getItemCount(): Int {
            return vehiclesList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(vehiclesList[position])
        }

    }

    interface VehicleClickedListener {
        fun onVehicleClicked(vehicle: Vehicle)
    }

}
