/*
 * Settings screen state, mapping each group to the ordered list of entries shown under it.
 */
package com.jalrirel.android.settings.ui

import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.settings.data.action.SettingGroupAction
import com.jalrirel.android.settings.data.action.SettingItemAction

interface SettingsViewModel : Stateful<SettingsViewModel.State> {
    data class State(
        val settingsData: Map<SettingGroupAction, List<SettingItemAction>>
    )
}
