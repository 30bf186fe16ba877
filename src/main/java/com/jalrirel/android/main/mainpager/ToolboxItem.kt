/*
 * Pager entry for the TOOLBOX page, with a fixed title and icon and no badge.
 */
package com.jalrirel.android.main.mainpager

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.jalrirel.android.main.mainpager.pageritem.MainPagerItem
import com.jalrirel.android.main.toolbox.ToolboxFragment
import com.jalrirel.android.mainactivity.interfaces.ManagesPager
import com.jalrirel.two.R

internal object ToolboxItem : MainPagerItem() {

    override suspend fun getBadgeCount(): Int? {
        return null
    }

    override val titleRes: Int
        @StringRes get() = R.string.toolbox_title

    override val iconRes: Int
        @DrawableRes get() = R.drawable.main_tab_live_gauges_icon

    /**
     * The getter builds a new ToolboxFragment on every read.
     */
    override val fragment: Fragment get() = ToolboxFragment.newInstance()

    override val page: ManagesPager.MainPage get() = ManagesPager.MainPage.TOOLBOX
}
