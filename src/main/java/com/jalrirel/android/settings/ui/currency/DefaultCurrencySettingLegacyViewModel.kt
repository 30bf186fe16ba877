/*
 * Keeps the chosen currency in the store and mirrors it as state. The stored value seeds the first
 * state, and each selection is written to the store before the matching state is set.
 */
package com.jalrirel.android.settings.ui.currency

import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.store.CurrencyStore
import java.util.Currency

class DefaultCurrencySettingLegacyViewModel(
    private val currencyStore: CurrencyStore
): LegacyViewModel(),
    CurrencySettingViewModel,
    StatefulViewModel<CurrencySettingViewModel.State> by StatefulViewModel() {

    init {
        setState(toState(currencyStore.currency))
    }

    override fun onCurrencySelected(currency: Currency) {
        currencyStore.currency = currency
        setState(toState(currency))
    }

    private fun toState(currency: Currency): CurrencySettingViewModel.State {
        return CurrencySettingViewModel.State(currency)
    }
}
