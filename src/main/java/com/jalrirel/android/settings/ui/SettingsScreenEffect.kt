/*
 * Prepares the settings screen by recording a "Settings" page view in Mixpanel, then initializing
 * the phone, email and name view models. As a suspend function it must run inside a coroutine, and
 * the steps run in the order written.
 */
package com.jalrirel.android.settings.ui

import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.settings.viewmodels.EmailAddressSettingViewModel
import com.jalrirel.android.settings.viewmodels.NameSettingViewModel
import com.jalrirel.android.settings.viewmodels.PhoneSettingViewModel

internal suspend fun initSettingsScreen(
  mixpanel: Mixpanel,
  phoneSettingViewModel: PhoneSettingViewModel,
  emailSettingViewModel: EmailAddressSettingViewModel,
  nameSettingViewModel: NameSettingViewModel
) {
  mixpanel.trackViewedPage("Settings")
  phoneSettingViewModel.init()
  emailSettingViewModel.init()
  nameSettingViewModel.init()
}
