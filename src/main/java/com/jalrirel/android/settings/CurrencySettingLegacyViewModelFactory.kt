/*
 * Builds a DefaultCurrencySettingLegacyViewModel from an activity binding context, as a
 * one-argument Kotlin function object. It resolves the untagged CurrencyStore binding from the
 * context's DirectDI and passes it to the constructor. If no such binding exists, the lookup
 * throws during this call.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.settings.ui.currency.DefaultCurrencySettingLegacyViewModel
import com.jalrirel.android.store.CurrencyStore

import kotlin.jvm.functions.Function1

import org.kodein.type.generic

import kotlin.jvm.internal.Lambda

internal object CurrencySettingLegacyViewModelFactory : Lambda<DefaultCurrencySettingLegacyViewModel>(1),
    Function1<ActivityBindingContext, DefaultCurrencySettingLegacyViewModel> {
    override fun invoke(scopeContext: ActivityBindingContext): DefaultCurrencySettingLegacyViewModel =
        DefaultCurrencySettingLegacyViewModel(
            scopeContext.directDI.Instance(
                generic<CurrencyStore>(),
                null,
            ),
        )
}
