/*
 * Kodein type token for SettingsViewModel, captured as its full generic type.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.SettingsViewModel

import org.kodein.type.TypeReference

@Suppress("ClassName")
class SettingsViewModelType : TypeReference<SettingsViewModel>()
