/*
 * Shows a list of vehicles plus a "manage vehicles" row and passes taps to a Callbacks listener.
 * bindVehicles stores the list and installs a new adapter whose click lambda reads the listener
 * only when a row is tapped, so setCallbacks may run before or after binding. Attaching sets up
 * the layout manager and the manage row. Detaching clears both the listener and the stored list.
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
import com.jalrirel.android.vehiclepicker.databinding.ViewVehicleSelectionListBinding
import com.jalrirel.android.views.GenericListItemView

class VehicleSelectionListView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  /**
   * Read at tap time by the row lambda and by the manage-row listener, so replacing it also
   * affects rows already bound; while it is null, taps are dropped.
   */
  private var callbacks: Callbacks? = null
  /**
   * Kept so the manage-row callback receives the same list the rows show.
   */
  private var latestBoundVehicles: List<Vehicle>? = null

  /**
   * Inflated with this view as the attached parent, so no separate addView is needed.
   */
  private val binding =
      ViewVehicleSelectionListBinding.inflate(LayoutInflater.from(context), this, true)

  fun bindVehicles(vehicles: List<Vehicle>) {
    latestBoundVehicles = vehicles
    // Each call builds a fresh adapter, so the whole list is redrawn rather than updated item by
    // item.
    binding.vehiclesRecycler.adapter = RecyclerAdapter(vehicles) {
      callbacks?.vehicleSelected(it)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Set once, on the first attach, so a re-attach keeps the scroll position and adds no second
    // divider.
    if (binding.vehiclesRecycler.layoutManager == null) {
      binding.vehiclesRecycler.layoutManager = LinearLayoutManager(context)
      addDividers(binding.vehiclesRecycler)
    }
    // Runs on every attach, not only the first, unlike the layout manager setup above.
    binding.manageVehiclesView.apply {
      setTitle(R.string.manage_my_vehicles)
      removeSubtext()
      removeLeftArrow()
      setMainIcon(AndroidImage.fromImageId(R.drawable.gear_icon))
      setThrottledClickListener {
        // Ignored if tapped before bindVehicles runs, or after a detach before the next bind.
        latestBoundVehicles?.let { callbacks?.manageVehiclesSelected(it) }
      }
    }
  }

  /**
   * After re-attaching, setCallbacks and bindVehicles must be called again. Until then, row taps
   * and manage row taps report nothing.
   */
  override fun onDetachedFromWindow() {
    callbacks = null
    latestBoundVehicles = null
    super.onDetachedFromWindow()
  }

  fun setCallbacks(callbacks: Callbacks) {
    this.callbacks = callbacks
  }

  interface Callbacks {
    /**
     * @param vehicles The vehicles most recently bound to the view.
     */
    fun manageVehiclesSelected(vehicles: List<Vehicle>)

    /**
     * @param vehicle The vehicle the user chose to select.
     */
    fun vehicleSelected(vehicle: Vehicle)
  }

  /**
   * Holds a fixed list: the item count is its size and each position is used directly as an index
   * into it.
   */
  class RecyclerAdapter(
    private val vehicles: List<Vehicle>,
    private val onVehicleSelected: (Vehicle) -> Unit
  ) : RecyclerView.Adapter<RecyclerAdapter.VH>() {
    class VH(itemView: GenericListItemView) : RecyclerView.ViewHolder(itemView) {
      /**
       * The click listener is set again on every bind, so a recycled holder reports the vehicle
       * now at its position, not the one it showed earlier.
       */
      fun bindVehicle(vehicle: Vehicle, onVehicleSelected: (Vehicle) -> Unit) {
        vehicleItemView.apply {
          setTitle(vehicle.longDisplayName(context))
          setSubtext(vehicle.vin)
          setMainIcon(AndroidImage.fromImageId(R.drawable.vehicle_icon))
          removeLeftArrow()
          setThrottledClickListener {
            onVehicleSelected(vehicle)
          }
        }
      }

      /**
       * The cast holds because VH can only be constructed with a GenericListItemView.
       */
      private val vehicleItemView: GenericListItemView get() = itemView as GenericListItemView
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
      holder.bindVehicle(vehicles[position], onVehicleSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
      // There is a single view type, so viewType is ignored.
      return GenericListItemView(parent.context)
          .also { matchParentWrapContent(it) }
          .let { VH(it) }
    }

    override fun getItemCount() = vehicles.size
  }
}
