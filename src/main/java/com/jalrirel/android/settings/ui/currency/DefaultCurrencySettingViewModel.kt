/*
 * Exposes the chosen currency for the currency setting. State is built from the store's current
 * value or its default at construction. A selection is stored in the CurrencyStore, and the state
 * is then rebuilt from the store.
 */
package com.jalrirel.android.settings.ui.currency

import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.models.Optional
import com.jalrirel.android.store.CurrencyStore
import java.util.Currency

class DefaultCurrencySettingViewModel(private val currencyStore: CurrencyStore) :
    ViewModel(),
    CurrencySettingViewModel,
    StatefulViewModel<CurrencySettingViewModel.State> by StatefulViewModel() {
    init {
        createAndSetState(currencyStore)
    }

    private fun createAndSetState(currencyStore: CurrencyStore) {
        setState(CurrencySettingViewModel.State(currencyStore.currentValueOrDefault))
    }

    override fun onCurrencySelected(currency: Currency) {
        // The store holds an Optional, so the selection is wrapped with Optional.of; the parameter
        // type rules out null.
        currencyStore.value = Optional.of(currency)
        createAndSetState(currencyStore)
    }
}
