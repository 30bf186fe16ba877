/*
 * Answers the locale preference queries of LanguageSupportInterceptor by reading straight from the
 * two stores on every call. Currency and country come from CountryStore and the distance unit from
 * MileageUnitStore, with nothing cached here.
 */
package com.jalrirel.android.settings.data.utils

import com.jalrirel.android.api.LanguageSupportInterceptor
import com.jalrirel.android.store.CountryStore
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.utils.MileageUnitStore
import java.util.Currency

class PreferencesStoreLocalePreferencesProvider(
    private val countryStore: CountryStore,
    private val mileageUnitStore: MileageUnitStore
) : LanguageSupportInterceptor.LocalePreferencesProvider {

    override fun getCurrency(): Currency = countryStore.currency
    override fun getCountry(): String = countryStore.countryCode
    override fun getDistanceUnit(): MileageFormatter.Unit = mileageUnitStore.mileageUnit
}
