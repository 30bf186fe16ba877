@file:JvmName("CountryStoreKt")

package com.jalrirel.android.store

import java.util.Currency

val CountryStore.isUnitedStates: Boolean
    get() = countryCode == "US"

/**
 * Only codes in EUROPEAN_COUNTRIES match, so "GB" is not Europe here.
 */
val CountryStore.isEurope
    get() =
        CountryStore.Impl.EUROPEAN_COUNTRIES.any { it == countryCode }

/**
 * Accepts both the ISO code "GB" and "UK".
 */
val CountryStore.isUnitedKingdom
    get() =
        countryCode == "GB" || countryCode == "UK"

val CountryStore.isCanada
    get() = countryCode == "CA"

val CountryStore.isAustralia
    get() = countryCode == "AU"

val CountryStore.isNetherlands
    get() = countryCode == "NL"

/**
 * Checks for North American country codes.
 *
 * @return Returns true if the country code is "US", "MX", or "CA", which represent the United States, Mexico, and Canada respectively.
 */
val CountryStore.isNorthAmerica: Boolean
    get() = listOf("US", "MX", "CA").any { it == countryCode }

/**
 * Currency for the current country, defaulting to USD for countries not listed.
 */
fun CountryStore.pennySupportedCurrency(): Currency =
    when {
        // No code here is also in EUROPEAN_COUNTRIES, so branch order does not change the result.
        // For example, "NL" gives EUR and "MX" falls through to USD.
        isUnitedStates -> Currency.getInstance("USD")
        isEurope -> Currency.getInstance("EUR")
        isUnitedKingdom -> Currency.getInstance("GBP")
        isAustralia -> Currency.getInstance("AUD")
        isCanada -> Currency.getInstance("CAD")
        else -> Currency.getInstance("USD")
    }

/** The call forms of the region checks that most callers use. */
@JvmName("isUnitedKingdomOf")
fun CountryStore.isUnitedKingdom(): Boolean = isUnitedKingdom
@JvmName("isAustraliaOf")
fun CountryStore.isAustralia(): Boolean = isAustralia
@JvmName("isNorthAmericaOf")
fun CountryStore.isNorthAmerica(): Boolean = isNorthAmerica
