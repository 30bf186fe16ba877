package com.jalrirel.android.settings

import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.settings.ui.currency.DefaultCurrencySettingLegacyViewModel
import com.jalrirel.android.store.CurrencyStore

import kotlin.jvm.functions.Function1

import org.kodein.type.c_2
import org.kodein.type.p_2
import org.kodein.type.s_2

import yc.m_2

/**
 * Exposes a single-argument invoke that builds the currency legacy view model from an activity
 * binding context.
 */
internal object CurrencySettingLegacyViewModelFactory : m_2<DefaultCurrencySettingLegacyViewModel>(1),
    Function1<ActivityBindingContext, DefaultCurrencySettingLegacyViewModel> {
    /**
     * CurrencyStore is resolved from the context's directDI on every call, with null as the second
     * argument, and is the only constructor argument.
     */
    override fun invoke(scopeContext: ActivityBindingContext): DefaultCurrencySettingLegacyViewModel =
        DefaultCurrencySettingLegacyViewModel(
            scopeContext.directDI.Instance(
                c_2(s_2.e(object : p_2<CurrencyStore>() {}.superType), CurrencyStore::class.java),
                null,
            ),
        )
}
