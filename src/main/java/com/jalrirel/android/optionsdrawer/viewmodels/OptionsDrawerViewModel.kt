package com.jalrirel.android.optionsdrawer.viewmodels

import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.optionsdrawer.models.DrawerItem

/**
 * View model for the options drawer
 */
interface OptionsDrawerViewModel : Stateful<OptionsDrawerViewModel.State> {
    /**
     * State indicating the drawer options as well as base user and app info
     */
    data class State(val drawerItems: List<DrawerItem>, val userId: Int, val appVersion: String)
}
