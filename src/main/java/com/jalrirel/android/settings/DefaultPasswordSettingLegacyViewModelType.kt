/*
 * Captures DefaultPasswordSettingLegacyViewModel as a Kodein type token, so bindings can be keyed
 * by it.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.password.DefaultPasswordSettingLegacyViewModel

import org.kodein.type.TypeReference

@Suppress("ClassName")
class DefaultPasswordSettingLegacyViewModelType : TypeReference<DefaultPasswordSettingLegacyViewModel>()
