/*
 * Shows a single-choice currency picker that wraps each Currency in InternalCurrency so the list
 * shows display names. A pick hands the plain Currency to the caller, then closes the dialog.
 */
package com.jalrirel.android.settings.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.dialogs.GenericListPickerDialog
import com.jalrirel.android.componentlibrary.dialogs.PickerMode
import com.jalrirel.android.settings.R
import java.util.Currency

@Composable
fun CurrencyOptionsDialog(
    onDismiss: () -> Unit,
    onCurrencySelected: (Currency) -> Unit,
    currencyOptions: List<Currency>,
    currency: Currency?
) {
    // The lambda is remembered per pair of callbacks, so recomposition reuses it until either
    // callback changes.
    val onItemSelected =
        remember(onDismiss, onCurrencySelected) {
            { currency: InternalCurrency ->
                onCurrencyItemClicked(onCurrencySelected, onDismiss, currency)
            }
        }

    GenericListPickerDialog(
        onDismiss = onDismiss,
        title = stringResource(R.string.select_currency),
        pickerMode =
            PickerMode.SingleMode(
                onItemSelected = onItemSelected,
                currentSelectedItem = currency?.let(::InternalCurrency)
            ),
        options = currencyOptions.map(::InternalCurrency),
    )
}

private fun onCurrencyItemClicked(
    onCurrencySelected: (Currency) -> Unit,
    onDismiss: () -> Unit,
    currency: InternalCurrency
) {
    // Every pick reports the unwrapped Currency first, then dismisses.
    onCurrencySelected(currency.currency)
    onDismiss()
}
