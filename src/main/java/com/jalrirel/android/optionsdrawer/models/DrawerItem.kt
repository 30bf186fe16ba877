package com.jalrirel.android.optionsdrawer.models

import com.jalrirel.android.mainactivity.MainActivityInterface

/**
 * An item in an options drawer
 */
interface DrawerItem : DrawerItemStyle {
    /**
     * The name of the item as it should appear in engagement events
     */
    val engagementName: String

    /**
     * React to the item being clicked
     */
    suspend fun onClick(activity: MainActivityInterface)
}
