/*
 * Declares the currency setting's contract: a state holding the selected currency, and a selection
 * callback.
 */
package com.jalrirel.android.settings.ui.currency

import com.jalrirel.android.ralretor.Stateful
import java.util.Currency

interface CurrencySettingViewModel: Stateful<CurrencySettingViewModel.State> {
    data class State(val selectedCurrency: Currency)

    fun onCurrencySelected(currency: Currency)
}
