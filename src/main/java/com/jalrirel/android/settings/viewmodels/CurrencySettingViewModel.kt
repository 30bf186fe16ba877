/*
 * Holds the selected currency as LiveData state. It starts from the store's value, and each
 * selection writes to the store first, then publishes the new state to observers.
 */
package com.jalrirel.android.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalrirel.android.store.CurrencyStore
import java.util.Currency

class CurrencySettingViewModel(private val currencyStore: CurrencyStore) : ViewModel() {

    data class State(val selectedCurrency: Currency)

    private val mutableStateLD = MutableLiveData<State>()
    val stateLD: LiveData<State>
        get() = mutableStateLD

    init {
        // Seeds the state at construction so observers get a value straight away.
        setState(toState(currencyStore.currency))
    }

    private fun setState(state: State) {
        mutableStateLD.value = state
    }

    private fun toState(selectedCurrency: Currency): State {
        return State(
            selectedCurrency = selectedCurrency
        )
    }

    fun onCurrencySelected(currency: Currency) {
        currencyStore.currency = currency
        // The published state is the chosen value even when the store declines to save an
        // unsupported currency.
        setState(toState(currency))
    }

    companion object {
        val SUPPORTED_CURRENCIES =
            listOf(
                Currency.getInstance("USD"),
                Currency.getInstance("EUR"),
                Currency.getInstance("GBP"),
                Currency.getInstance("CAD"),
                Currency.getInstance("AUD")
            )
    }
}
