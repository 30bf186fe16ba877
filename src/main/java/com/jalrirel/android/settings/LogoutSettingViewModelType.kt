/*
 * Kodein type token for LogoutSettingViewModel, captured as its full generic type.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.logout.LogoutSettingViewModel

import org.kodein.type.TypeReference

@Suppress("ClassName")
class LogoutSettingViewModelType : TypeReference<LogoutSettingViewModel>()
