/*
 * Base for each main pager tab. Subclasses supply the icon and title resources, the fragment, the
 * page it maps to, and a nullable suspending badge count.
 */
package com.jalrirel.android.main.mainpager.pageritem

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.jalrirel.android.mainactivity.interfaces.ManagesPager

abstract class MainPagerItem {
    @get:DrawableRes
    abstract val iconRes: Int
    @get:StringRes
    abstract val titleRes: Int
    abstract val fragment: Fragment
    abstract val page: ManagesPager.MainPage
    abstract suspend fun getBadgeCount(): Int?
}
