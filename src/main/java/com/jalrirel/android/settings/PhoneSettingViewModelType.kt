/*
 * Kodein type token for PhoneSettingViewModel, captured as its full generic type.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.phone.PhoneSettingViewModel

import org.kodein.type.TypeReference

@Suppress("ClassName")
class PhoneSettingViewModelType : TypeReference<PhoneSettingViewModel>()
