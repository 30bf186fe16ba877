/*
 * Creates PreferencesStoreLocalePreferencesProvider by resolving the currency and mileage-unit
 * stores from the DI container.
 */
package com.jalrirel.android.settings

import org.kodein.di.bindings.NoArgBindingDI
import com.jalrirel.android.settings.data.utils.PreferencesStoreLocalePreferencesProvider
import com.jalrirel.android.store.CurrencyStore
import com.jalrirel.android.utils.MileageUnitStore
import kotlin.jvm.functions.Function1
import org.kodein.di.instance
import kotlin.jvm.internal.Lambda

public object PreferencesStoreLocalePreferencesProviderBinding :
        Lambda<PreferencesStoreLocalePreferencesProvider>(1),
        Function1<NoArgBindingDI<*>, PreferencesStoreLocalePreferencesProvider> {
    /**
     * It asks for the CurrencyStore and MileageUnitStore types rather than their Impl classes, so
     * whatever bindings serve those types supply them. CurrencyStore goes first, matching the
     * constructor.
     */
    override fun invoke(singleton: NoArgBindingDI<*>): PreferencesStoreLocalePreferencesProvider =
            PreferencesStoreLocalePreferencesProvider(singleton.instance<CurrencyStore>(),
            singleton.instance<MileageUnitStore>())
}
