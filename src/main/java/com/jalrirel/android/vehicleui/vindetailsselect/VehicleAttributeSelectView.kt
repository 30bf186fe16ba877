/*
 * Shows a list of vehicle attributes by name and tracks which one is chosen. setAttributes fills
 * the shared namesList and installs a new adapter that reads rows from it. Taps and setSelected
 * both write selectedName, which selectedItem reads back. On each tap, the block given to
 * onAttributeSelected also receives the attribute.
 */
package com.jalrirel.android.vehicleui.vindetailsselect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import com.jalrirel.android.vehicleui.R
import com.jalrirel.android.vindetailsapi.VehicleAttribute

class VehicleAttributeSelectView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    /**
     * Looks the list up again on every access, so it works only after the init block has inflated
     * the layout; the !! throws if no view has that id.
     */
    private val listView: ListView get() = findViewById<ListView>(R.id.list_view)!!

    init {
        View.inflate(context, R.layout.view_vehicle_attribute_select, this)
    }

    private val namesList = mutableListOf<VehicleAttribute>()

    private var selectedName: VehicleAttribute? = null

    private var selectionBlock: ((VehicleAttribute) -> Unit)? = null

    inner class Adapter(context: Context, resource: Int) : ArrayAdapter<String>(context, resource) {

        override fun getCount(): Int {
            return namesList.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Creates a new SelectableView for every row and shows only the attribute's name.
            // Because getCount and getView both read namesList, the rows follow its current
            // contents.
            val view = SelectableView(context)
            view.setText(namesList[position].name)
            return view
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This handler records the choice and passes it to the block given to onAttributeSelected,
        // whether that was called before or after attach.
        listView.setOnItemClickListener { _, _, position, _ ->
            selectedName = namesList[position]
            selectionBlock?.invoke(namesList[position])
        }
    }

    fun setAttributes(names: List<VehicleAttribute>) {
        namesList.clear()
        namesList.addAll(names)
        // A new adapter is installed on each call so that the list redraws from the replaced
        // namesList.
        listView.adapter = Adapter(context, android.R.layout.simple_list_item_1)
    }

    fun setSelected(attributeName: VehicleAttribute) {
        selectedName = attributeName
        // indexOf gives -1 when the attribute is not in namesList, for example before
        // setAttributes has run, and that -1 is passed to both list calls below.
        val pos = namesList.indexOf(attributeName)
        listView.setSelection(pos)
        listView.setItemChecked(pos, true)
    }

    /**
     * Throws IllegalStateException until a row is tapped or setSelected is called.
     */
    val selectedItem: VehicleAttribute get() = selectedName ?: error("No attribute set")

    fun onAttributeSelected(block: (VehicleAttribute) -> Unit) {
        // Only one block is kept; a later call replaces the earlier one.
        selectionBlock = block
    }
}
