/*
 * Shows a list of VehicleAttribute choices and reports taps. setAttributes replaces the backing
 * list and sets an adapter that reads it directly. The click listener set on attach records the
 * tapped item and passes it to the registered block. selectedItem returns the last recorded
 * choice, whether it came from a tap or from setSelected.
 */
package com.jalrirel.android.vindetailsselect.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import com.jalrirel.android.vindetailsselect.R
import com.jalrirel.android.vindetailsselect.internal.api.VehicleAttribute

internal class VehicleAttributeSelectView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var selectedName: VehicleAttribute? = null

    // Throws IllegalStateException until a tap or setSelected has recorded a value.
    val selectedItem: VehicleAttribute
        get() = selectedName
            ?: throw IllegalStateException("No attribute set")

    init {
        inflate(context, R.layout.view_vehicle_attribute_select, this)
    }

    private val namesList = mutableListOf<VehicleAttribute>()

    private var selectionBlock: ((VehicleAttribute) -> Unit)? = null

    // This listener records the selection and passes it to the block given to
    // onAttributeSelected, whether that was called before or after attach.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<ListView>(R.id.list_view).onItemClickListener =
            AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                selectedName = namesList[position]
                selectionBlock?.invoke(namesList[position])
            }
    }

    fun onAttributeSelected(block: (VehicleAttribute) -> Unit) {
        selectionBlock = block
    }

    fun setAttributes(names: List<VehicleAttribute>) {
        // The adapter keeps no copy and reads namesList directly, so this list is the only source
        // of rows.
        namesList.clear()
        namesList.addAll(names)

        // A new adapter is set on every call so the ListView queries the count and rows again.
        findViewById<ListView>(R.id.list_view).adapter =
            Adapter(context, android.R.layout.simple_list_item_1)
    }

    fun setSelected(attributeName: VehicleAttribute) {
        selectedName = attributeName
        // indexOf compares with equals against the list from setAttributes; selectedName is
        // recorded even before the index is looked up.
        val index = namesList.indexOf(attributeName)
        with(findViewById<ListView>(R.id.list_view)) {
            setSelection(index)
            setItemChecked(index, true)
        }
    }

    inner class Adapter(context: Context, resource: Int) :
        ArrayAdapter<String>(context, resource) {

        /**
         * The count comes from namesList, not from ArrayAdapter's own storage, which stays empty.
         */
        override fun getCount() =
            namesList.size

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Builds a new SelectableView for every row without using convertView, and shows the
            // attribute's name.
            val selectableView = SelectableView(context)
            selectableView.setText(namesList[position].name)
            return selectableView
        }
    }
}
