/*
 * Kodein type token for NameSettingViewModel, captured as its full generic type.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.name.NameSettingViewModel

import org.kodein.type.TypeReference

@Suppress("ClassName")
class NameSettingViewModelType : TypeReference<NameSettingViewModel>()
