package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.currency.CurrencySettingViewModel

import org.kodein.type.p_2

/**
 * Keeps the CurrencySettingViewModel interface type, not its default implementation, as the
 * generic argument.
 */
@Suppress("ClassName")
class CurrencySettingViewModelType : p_2<CurrencySettingViewModel>()
