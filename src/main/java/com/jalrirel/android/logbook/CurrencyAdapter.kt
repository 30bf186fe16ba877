/*
 * Lists currencies as check-box rows and tracks one selected currency. Checking a row's box, or
 * tapping its code text, selects that currency, then all rows redraw so only that one stays
 * checked. selectedCurrency starts from the constructor and is read back by the caller.
 */
package com.jalrirel.android.logbook

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView
import java.util.Currency

class CurrencyAdapter(context: Context, private val resource: Int, objects: List<Currency>, var selectedCurrency: Currency?) :
    ArrayAdapter<Currency>(context, resource, objects) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        // Recycled rows keep their holder in the tag, so view lookups happen once per row view.
        var viewHolder = view.tag as? ViewHolder
        if (viewHolder == null) {
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        }
        val currency = getItem(position)!!
        viewHolder.setItem(currency)
        return view
    }

    inner class ViewHolder(view: View) {
        private val currencyCheckBox = view.findViewById<View>(R.id.item_currency_check_box) as CheckBox
        private val currencyText = view.findViewById<View>(R.id.item_currency_text) as TextView

        fun setItem(item: Currency) {
            item.symbol
            currencyText.text = item.currencyCode
            currencyText.setOnClickListener {
                currencyCheckBox.toggle()
            }
            // This listener is attached before isChecked is set below, so a recycled row reports
            // to its new item. Unchecking does nothing; the selection changes only when another
            // row is checked.
            currencyCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectedCurrency = item
                    notifyDataSetChanged()
                }
            }
            currencyCheckBox.isChecked = selectedCurrency == item
        }
    }
}
