/*
 * Kodein type token for PasswordSettingViewModel, captured as its full generic type.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.password.PasswordSettingViewModel

import org.kodein.type.TypeReference

@Suppress("ClassName")
class PasswordSettingViewModelType : TypeReference<PasswordSettingViewModel>()
