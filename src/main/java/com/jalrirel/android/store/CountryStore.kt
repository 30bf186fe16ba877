/*
 * Stores the user's two-letter country code through PersistenceService under "country_2" and
 * derives a Currency from it. Reads of countryCode go to persistence each time and fall back to
 * the device locale's country without writing it back. The currency getter calls countryCode, so
 * it follows whatever the setter last stored.
 */
package com.jalrirel.android.store

import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.persistence.PersistenceService
import java.util.Currency
import java.util.Locale

interface CountryStore {
    var countryCode: String
    val currency: Currency

    class Impl(private val persistenceService: PersistenceService) : CountryStore {

        companion object {

            /**
             * Matched by exact string equality, so lowercase codes never match; 27 codes.
             */
            val EUROPEAN_COUNTRIES =
                listOf("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT",
                    "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE")

            /**
             * Five codes plus the 27 above, none shared, so distinct keeps all 32; each becomes a
             * Locale with no language.
             */
            val SUPPORTED_COUNTRIES = listOf("US", "CA", "MX", "GB", "AU").plus(EUROPEAN_COUNTRIES).distinct()
                .map { Locale("", it) }
        }

        private val defaultCountry: Locale
            get() = Locale.getDefault()

        /**
         * The setter stores any string unchecked; until it is called, the locale fallback is
         * recomputed on every read.
         */
        override var countryCode: String
            get() =
                persistenceService.getSingle("country_2", String::class.java) ?: defaultCountry.country
            set(value) {
                persistenceService.setSingle("country_2", value, String::class.java)
            }

        // Falls back from the stored country to the default locale, then to USD.
        override val currency: Currency
            get() = runCatching {
                // An unknown code such as "ZZ" makes getInstance throw, which moves on to
                // recoverCatching.
                Currency.getInstance(Locale("", countryCode))
            }.recoverCatching {
                LogManager.getLogger("CountryStore")
                    .e("Error getting currency for country $countryCode, trying default locale")
                Currency.getInstance(Locale.getDefault())
            }.getOrElse {
                // Reached only if the default locale also has no currency.
                LogManager.getLogger("CountryStore").e("Error getting currency for default locale, using USD")
                Currency.getInstance("USD")
            }
    }
}
