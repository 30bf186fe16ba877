/*
 * Kodein type token for EmailAddressSettingViewModel, capturing its full generic type.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.settings.ui.email.EmailAddressSettingViewModel

import org.kodein.type.TypeReference

@Suppress("ClassName")
class EmailAddressSettingViewModelType : TypeReference<EmailAddressSettingViewModel>()
