/*
 * Builds a fixed settings layout that maps four groups to ordered lists of item actions. It
 * publishes that layout once as the initial state; state storage and access are delegated to
 * StatefulViewModel.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.ralretor.ViewModel
import com.jalrirel.android.settings.data.action.SettingGroupAction
import com.jalrirel.android.settings.data.action.SettingItemAction
import com.jalrirel.android.settings.ui.SettingsViewModel

class FixdSettingsViewModel: ViewModel(),
  SettingsViewModel,
  StatefulViewModel<SettingsViewModel.State> by StatefulViewModel() {
  
  init {
    // Runs at construction, so state is set before any caller can read it, and nothing here
    // changes it afterwards.
    setState(SettingsViewModel.State(getSettingsData()))
  }
  
  /**
   * mapOf keeps insertion order, so iterating the map yields GENERAL, ACCOUNT, ADVANCED, then
   * LEGAL.
   */
  private fun getSettingsData(): Map<SettingGroupAction, List<SettingItemAction>> {
    return mapOf(
      SettingGroupAction.GENERAL to getGeneralItems(),
      SettingGroupAction.ACCOUNT to getAccountItems(),
      SettingGroupAction.ADVANCED to getAdvancedItems(),
      SettingGroupAction.LEGAL to getLegalItems()
    )
  }
  
  private fun getGeneralItems(): List<SettingItemAction> = listOf(
    SettingItemAction.MILEAGE_UNIT,
    SettingItemAction.CURRENCY,
    SettingItemAction.CAR_CARE_PREFERENCE,
  )
  
  /**
   * List order is item order within the group; for example, LOGOUT comes after ACTIVATE_PREMIUM.
   */
  private fun getAccountItems(): List<SettingItemAction> = listOf(
    SettingItemAction.EMAIL_ADDRESS,
    SettingItemAction.PASSWORD,
    SettingItemAction.NAME,
    SettingItemAction.PHONE_NUMBER,
    SettingItemAction.ACTIVATE_PREMIUM,
    SettingItemAction.LOGOUT,
  )
  
  private fun getAdvancedItems(): List<SettingItemAction> = listOf(
    SettingItemAction.BLUETOOTH_TYPE,
  )
  
  private fun getLegalItems(): List<SettingItemAction> = listOf(
    SettingItemAction.TOS,
    SettingItemAction.PRIVACY_POLICY,
    SettingItemAction.OPEN_SOURCE_LICENSES,
  )
}
