/*
 * Builds the fixed layout of the settings screen: four groups, each holding an ordered list of
 * setting actions. This layout is published once as the view model's state.
 */
package com.jalrirel.android.settings.ui

import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.settings.data.action.SettingGroupAction
import com.jalrirel.android.settings.data.action.SettingItemAction

class FixdSettingsViewModel
    : ViewModel()
    , SettingsViewModel
    , StatefulViewModel<SettingsViewModel.State> by StatefulViewModel() {

    private val generalItems = listOf(SettingItemAction.MILEAGE_UNIT, SettingItemAction.CURRENCY, SettingItemAction.CAR_CARE_PREFERENCE)

    private val accountItems = listOf(SettingItemAction.EMAIL_ADDRESS, SettingItemAction.PASSWORD, SettingItemAction.NAME, SettingItemAction.PHONE_NUMBER, SettingItemAction.ACTIVATE_PREMIUM, SettingItemAction.LOGOUT)

    private val advancedItems = listOf(SettingItemAction.BLUETOOTH_TYPE, SettingItemAction.VEHICLE_PROTECTION, SettingItemAction.BETA)

    private val legalItems = listOf(SettingItemAction.TOS, SettingItemAction.PRIVACY_POLICY, SettingItemAction.OPEN_SOURCE_LICENSES)

    // mapOf keeps insertion order, so the groups stay in the order General, Account, Advanced,
    // Legal. The items inside each group keep their list order.
    private val settingsData = mapOf(
        SettingGroupAction.GENERAL to generalItems,
        SettingGroupAction.ACCOUNT to accountItems,
        SettingGroupAction.ADVANCED to advancedItems,
        SettingGroupAction.LEGAL to legalItems
    )

    // The state is set only here, at construction. No member of this class replaces it, so moving
    // an action between lists is the only way to change what appears where.
    init {
        setState(SettingsViewModel.State (
            settingItems = settingsData
        ))
    }
}
