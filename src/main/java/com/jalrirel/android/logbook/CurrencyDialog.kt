/*
 * Shows a dialog for picking one currency and hands the choice to the calling activity. The list
 * is built from a string array of codes, sorted by code, and shown through a CurrencyAdapter
 * preset to initialCurrency; Save reads the adapter's selection back.
 */
package com.jalrirel.android.logbook

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import java.util.Currency

class CurrencyDialog(
    val context: Context, private val layoutInflater: LayoutInflater,
    private val initialCurrency: Currency?
) {
    private val view = layoutInflater.inflate(R.layout.dialog_currency, null, false)
    private val currencyCancelButton = view.findViewById<View>(R.id.currency_cancel_button) as Button
    private val currencyList = view.findViewById<View>(R.id.currency_list) as ListView
    private val currencySaveButton = view.findViewById<View>(R.id.currency_save_button) as Button

    private fun getCurrencies(): List<Currency> {
        val currencyCodes = context.resources.getStringArray(R.array.currency_codes)
        val currencies = mutableListOf<Currency>()
        for (currencyCode in currencyCodes) {
            // An unknown code in the array makes getInstance throw, so every entry must be a valid
            // ISO 4217 code.
            currencies.add(Currency.getInstance(currencyCode))
        }
        return currencies.sortedBy { it.currencyCode }
    }

    fun show() {
        // A fresh adapter is built on each call, so every show starts from initialCurrency.
        currencyList.adapter = CurrencyAdapter(context, R.layout.item_currency, getCurrencies(), initialCurrency)

        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setView(view)
        dialogBuilder.setCancelable(true)
        val dialog = dialogBuilder.create()
        dialog.show()

        currencyCancelButton.setOnClickListener { dialog.dismiss() }
        currencySaveButton.setOnClickListener {
            val selectedCurrency = (currencyList.adapter as CurrencyAdapter).selectedCurrency
            // With no selection, Save only closes the dialog; otherwise context must be a
            // LogEntryActivity, or the cast throws.
            if (selectedCurrency != null) {
                (context as LogEntryActivity).setCurrency(selectedCurrency)
            }
            dialog.dismiss()
        }
    }
}
