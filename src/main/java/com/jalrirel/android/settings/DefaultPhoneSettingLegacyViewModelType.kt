/*
 * Captures DefaultPhoneSettingLegacyViewModel as a Kodein type token, so bindings can be keyed by
 * it.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.phone.DefaultPhoneSettingLegacyViewModel

import org.kodein.type.TypeReference

@Suppress("ClassName")
class DefaultPhoneSettingLegacyViewModelType : TypeReference<DefaultPhoneSettingLegacyViewModel>()
