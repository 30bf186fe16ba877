/*
 * Captures DefaultCurrencySettingLegacyViewModel as a Kodein type token, so bindings can be keyed
 * by it.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.currency.DefaultCurrencySettingLegacyViewModel

import org.kodein.type.TypeReference

@Suppress("ClassName")
class DefaultCurrencySettingLegacyViewModelType : TypeReference<DefaultCurrencySettingLegacyViewModel>()
