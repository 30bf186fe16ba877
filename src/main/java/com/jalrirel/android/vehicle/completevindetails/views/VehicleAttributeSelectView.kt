/*
 * Lists vehicle attributes by name and tracks which one is chosen. setAttributes copies the list
 * and installs an inner adapter that reads it directly. A row click stores the item at that
 * position. onItemSelected swaps in a listener that also passes the item on. selectedItem throws
 * until a click or setSelecteditem sets a choice.
 */
package com.jalrirel.android.vehicle.completevindetails.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView

import com.jalrirel.android.vindetails.models.VehicleAttribute
import com.jalrirel.two.R

class VehicleAttributeSelectView @JvmOverloads constructor(
  context: Context,
  set: AttributeSet? = null,
  i: Int = 0
) : FrameLayout(context, set, i) {

  /**
   * Shared with the adapter, so rows and click positions both index into this list.
   */
  private val attributesList = mutableListOf<VehicleAttribute>()
  private var selectedAttribute: VehicleAttribute? = null
  val selectedItem: VehicleAttribute
    get() = selectedAttribute ?: throw IllegalStateException("No attribute set")

  init {
    View.inflate(context, R.layout.view_vehicle_attribute_select, this)
    // This listener records a click even when no callback is registered.
    findViewById<ListView>(R.id.list_view).setOnItemClickListener { parent, view, position, id ->
      selectedAttribute = attributesList[position]
    }
  }

  fun onItemSelected(block: (VehicleAttribute) -> Unit) {
    // This replaces the listener set in init but still stores the selection before calling block.
    findViewById<ListView>(R.id.list_view)
        .setOnItemClickListener { parent, view, position, id ->
          selectedAttribute = attributesList[position]
          block(attributesList[position])
        }
  }

  fun setAttributes(attributes: List<VehicleAttribute>) {
    attributesList.clear()
    attributesList.addAll(attributes)
    // A fresh adapter makes the ListView read the new count and rows.
    findViewById<ListView>(R.id.list_view)
        .adapter = Adapter(context, android.R.layout.simple_list_item_1)
  }

  fun setSelecteditem(vehicleAttribute: VehicleAttribute) {
    selectedAttribute = vehicleAttribute
    // If the attribute is not in the list, indexOf gives -1, yet the attribute is still kept as
    // selected.
    val selectedIndex = attributesList.indexOf(vehicleAttribute)
    findViewById<ListView>(R.id.list_view).setSelection(selectedIndex)

    findViewById<ListView>(R.id.list_view).setItemChecked(selectedIndex, true)
  }

  inner class Adapter(
    context: Context,
    i: Int
  ) : ArrayAdapter<String>(context, i) {
    /**
     * The count comes from the shared list; the ArrayAdapter's own storage stays empty.
     */
    override fun getCount(): Int {
      return attributesList.count()
    }

    override fun getView(
      position: Int,
      previous: View?,
      parent: ViewGroup
    ): SelectableView {
      // A new row is built on each call, and the previous view is not reused.
      val view = SelectableView(context)
      view.setText(attributesList[position].name)
      return view
    }
  }
}
