/*
 * Kodein type token for CurrencySettingViewModel, captured as its full generic type.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.currency.CurrencySettingViewModel

import org.kodein.type.TypeReference

@Suppress("ClassName")
class CurrencySettingViewModelType : TypeReference<CurrencySettingViewModel>()
