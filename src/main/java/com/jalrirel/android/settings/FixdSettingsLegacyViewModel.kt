/*
 * Supplies the settings screen with a fixed grouping of setting actions, published once as state
 * when the view model is created. Each group maps to an ordered list of item actions, and each
 * action is later turned into a view by the item converter.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.settings.data.action.SettingGroupAction
import com.jalrirel.android.settings.data.action.SettingItemAction
import com.jalrirel.android.settings.ui.SettingsViewModel

class FixdSettingsLegacyViewModel
  : LegacyViewModel(),
    SettingsViewModel,
    StatefulViewModel<SettingsViewModel.State> by StatefulViewModel()
{
  // settingsData and the item lists are getters without backing fields, so reading them here,
  // before their declarations, still yields the full lists rather than nulls.
  init {
    setState(SettingsViewModel.State(settingsData = settingsData))
  }

  // Each access builds a new map, and mapOf keeps insertion order, so the groups iterate as
  // GENERAL, ACCOUNT, ADVANCED, LEGAL.
  private val settingsData: Map<SettingGroupAction, List<SettingItemAction>> get() = mapOf(
    SettingGroupAction.GENERAL to generalItems,
    SettingGroupAction.ACCOUNT to accountItems,
    SettingGroupAction.ADVANCED to advancedItems,
    SettingGroupAction.LEGAL to legalItems
  )

  private val legalItems get() = listOf(SettingItemAction.TOS, SettingItemAction.PRIVACY_POLICY, SettingItemAction.OPEN_SOURCE_LICENSES)
  private val generalItems get() = listOf(SettingItemAction.MILEAGE_UNIT, SettingItemAction.CURRENCY, SettingItemAction.CAR_CARE_PREFERENCE)
  private val accountItems get() = listOf(SettingItemAction.EMAIL_ADDRESS, SettingItemAction.PASSWORD, SettingItemAction.NAME, SettingItemAction.PHONE_NUMBER, SettingItemAction.ACTIVATE_PREMIUM, SettingItemAction.LOGOUT)
  private val advancedItems get() = listOf(SettingItemAction.BLUETOOTH_TYPE)
}
