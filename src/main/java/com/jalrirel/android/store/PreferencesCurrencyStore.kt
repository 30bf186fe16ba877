package com.jalrirel.android.store

import com.jalrirel.android.framework.LateVariable
import com.jalrirel.android.models.Optional
import com.jalrirel.android.serialization.persistance.PersistenceService

import java.util.Currency
import java.util.Locale

class PreferencesCurrencyStore(
    private val persistenceService: PersistenceService
) : CurrencyStore
{
    private val variable = LateVariable<Optional<Currency>>()

    // A stored currency outside SUPPORTED_CURRENCIES loads as unset, so getCurrentValueOrDefault
    // falls through to the locale.
    init {
        variable.value = persistenceService
            .getSingle("currency", Currency::class.java)
            ?.ifSupported()
            .let { Optional.of(it) }
    }

    // Order is stored value, then the default locale's currency if supported, then USD; e.g.
    // nothing stored and a yen locale gives USD.
    override fun getCurrentValueOrDefault(): Currency =
        getCurrentValue()
            .optionalValue

            // If there's no value set, try to get a
            // currency based on locale.
            ?: Currency
            .getInstance(Locale.getDefault())
            ?.ifSupported()

            // If we still have no value, fall back to USD.
            ?: USD
    private fun Currency.ifSupported(): Currency? =
        if (SUPPORTED_CURRENCIES.contains(this)) this else null

    override fun getCurrentValue(): Optional<Currency> = variable.value

    // No support check here: an unsupported currency is kept in memory as set, and is only
    // filtered when the store is next created.
    override fun setValue(value: Optional<Currency>) {
        persistenceService
            .setOptionalSingle("currency", value.optionalValue, Currency::class.java)

        variable.value = value
    }

    companion object {
        private val USD = Currency
            .getInstance("USD")

        // Currencies the store accepts; any other is treated as unset.
        private val SUPPORTED_CURRENCIES = listOf(
            Currency.getInstance("USD"),
            Currency.getInstance("EUR"),
            Currency.getInstance("GBP"),
            Currency.getInstance("CAD"),
            Currency.getInstance("AUD")
        )
    }
}
