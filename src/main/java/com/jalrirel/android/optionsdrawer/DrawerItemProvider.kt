package com.jalrirel.android.optionsdrawer

import com.jalrirel.android.optionsdrawer.models.DrawerItem

/**
 * The list of drawer items displayed to the user.
 */
interface DrawerItemProvider {
    /**
     * The order of the returned list is the order items are shown.
     */
    suspend fun getDrawerItems(): List<DrawerItem>
}
