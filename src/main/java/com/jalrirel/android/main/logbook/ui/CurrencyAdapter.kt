/*
 * Shows each currency as its code beside a checkbox and keeps one selectedCurrency for the whole
 * list. Checking any row stores that currency and refreshes the list, so every row rebinds and
 * stays checked only if it holds the selection. Recycled row views keep their holder in the view
 * tag.
 */
package com.jalrirel.android.main.logbook.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView

import com.jalrirel.two.R

import java.util.Currency

/**
 * Adapter class that displays currency items with checkbox and handles selection.
 */
class CurrencyAdapter(
    context: Context,
    val resource: Int,
    objects: List<Currency>,
    var selectedCurrency: Currency?
) : ArrayAdapter<Currency>(context, resource, objects) {

    /**
     * ViewHolder for currency items.
     */
    inner class ViewHolder(view: View) {
        val currencyCheckBox: CheckBox = view.findViewById(R.id.currency_checkbox)
        val currencyText: TextView = view.findViewById(R.id.currency_text)

        fun setItem(item: Currency) {
            val currencyName = item.symbol
            currencyText.text = item.currencyCode

            currencyText.setOnClickListener { currencyCheckBox.toggle() }

            currencyCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Unchecking changes nothing, so the selection stays until another row is
                    // checked.
                    selectedCurrency = item
                    notifyDataSetChanged()
                }
            }

            // Set after the new listener is attached, so a change here reports this row's item
            // rather than the item a recycled view showed before.
            currencyCheckBox.isChecked = selectedCurrency == item
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: ViewHolder

        if (view == null) {
            view = LayoutInflater.from(context).inflate(resource, parent, false)
        }

        // A recycled view already carries its holder, so the lookups by id run once per inflated
        // view.
        holder = view!!.tag as? ViewHolder ?: ViewHolder(view).also { view.tag = it }
        val item = getItem(position)
        holder.setItem(item!!)

        return view
    }
}
