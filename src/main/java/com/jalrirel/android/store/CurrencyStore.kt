/*
 * Persists the user's currency under one key, limited to five supported codes. When nothing is
 * stored, it falls back to a locale-derived default or to US dollars.
 */
package com.jalrirel.android.store

import com.jalrirel.android.persistence.PersistenceService
import java.util.Currency
import java.util.Locale

interface CurrencyStore {
    var currency: Currency

    class Impl(private val persistenceService: PersistenceService) : CurrencyStore {

        private val defaultCurrency: Currency
            get() = try {
                val default = Currency.getInstance(Locale.getDefault())
                default?.takeIf(::isSupported) ?: USD
            } catch (e: IllegalArgumentException) {
                USD
            }

        override var currency: Currency
            get() = persistenceService.getSingle("currency", Currency::class.java) ?: defaultCurrency
            set(value) {
                // Unsupported values are dropped silently, so the getter keeps returning the
                // previous value.
                if (isSupported(value)) {
                    persistenceService.setSingle("currency", value, Currency::class.java)
                }
            }

        private fun isSupported(currency: Currency): Boolean {
            return currency in SUPPORTED_CURRENCIES
        }

        companion object {
            private val USD: Currency = Currency.getInstance("USD")
            private val SUPPORTED_CURRENCIES =
                listOf(
                    Currency.getInstance("USD"),
                    Currency.getInstance("EUR"),
                    Currency.getInstance("GBP"),
                    Currency.getInstance("CAD"),
                    Currency.getInstance("AUD")
                )
        }
    }
}
