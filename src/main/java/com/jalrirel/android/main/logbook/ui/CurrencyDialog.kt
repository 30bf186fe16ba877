package com.jalrirel.android.main.logbook.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ListView

import androidx.appcompat.app.AlertDialog

import com.jalrirel.two.R

import java.util.Currency

/**
 * A dialog for selecting currency.
 *
 * @param context The context in which the dialog is shown.
 * @param layoutInflater The layout inflater used to inflate the dialog view.
 * @param initialCurrency The initially selected currency, or null if none is selected.
 */
class CurrencyDialog(
    val context: Context,
    val layoutInflater: LayoutInflater,
    val initialCurrency: Currency?
) {

    val view: View = layoutInflater.inflate(R.layout.dialog_currency, null, false)
    val currencyCancelButton: Button = view.findViewById(R.id.currency_cancel_button)
    val currencyList: ListView = view.findViewById(R.id.currency_list)
    val currencySaveButton: Button = view.findViewById(R.id.currency_save_button)

    /**
     * Retrieves the list of available currencies from the resources, sorted by currency code.
     */
    fun getCurrencies(): List<Currency> {
        // Currency.getInstance throws IllegalArgumentException for a code it does not recognise,
        // so every entry in this array must be a valid ISO 4217 code. The list is sorted by code,
        // so the array's order does not matter.
        val currencyCodes = context.resources.getStringArray(R.array.currency_codes)
        return currencyCodes
            .map { code ->
                Currency.getInstance(code)
            }
            .sortedWith(compareBy { it.currencyCode })
    }

    /**
     * Shows the currency selection dialog.
     */
    fun show() {
        val currencyAdapter =
            CurrencyAdapter(
                context,
                R.layout.item_currency,
                getCurrencies(),
                initialCurrency
            )
        currencyList.adapter = currencyAdapter

        // Back or an outside tap closes the dialog without saving.
        val dialogBuilder = AlertDialog
            .Builder(context)
            .setView(view)
            .setCancelable(true)

        val dialog = dialogBuilder.create()
        dialog.show()

        currencyCancelButton.setOnClickListener {
            dialog.dismiss()
        }
        currencySaveButton.setOnClickListener {
            val adapter = currencyList.adapter as CurrencyAdapter
            // This is null only if no currency was passed in and none was checked. In that case
            // Save just closes the dialog.
            val currency = adapter.selectedCurrency

            if (currency != null) {
                (context as LogEntryActivity).setCurrency(currency)
            }

            dialog.dismiss()
        }
    }
}
