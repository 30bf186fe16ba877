package com.jalrirel.android.settings

import ag.p_2
import com.jalrirel.android.settings.data.utils.PreferencesStoreLocalePreferencesProvider
import com.jalrirel.android.store.CurrencyStore
import com.jalrirel.android.utils.MileageUnitStore
import kotlin.jvm.functions.Function1
import org.kodein.di.instance
import kotlin.jvm.internal.Lambda

public object PreferencesStoreLocalePreferencesProviderBinding :
        Lambda<PreferencesStoreLocalePreferencesProvider>(1),
        Function1<p_2<*>, PreferencesStoreLocalePreferencesProvider> {
    /**
     * The stores are resolved by their interface types, so whatever is bound to CurrencyStore and
     * MileageUnitStore gets used, not necessarily the Impl classes.
     */
    override fun invoke(singleton: p_2<*>): PreferencesStoreLocalePreferencesProvider =
            PreferencesStoreLocalePreferencesProvider(singleton.instance<CurrencyStore>(),
            singleton.instance<MileageUnitStore>())
}
