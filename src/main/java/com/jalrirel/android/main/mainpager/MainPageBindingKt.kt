/*
 * Maps each main pager page to the drawable used as its tab icon and the string used as its tab
 * title. Both functions are exhaustive when expressions with no else branch, so adding a page
 * value fails the build until both mappings cover it.
 */
@file:JvmName("MainPageBindingKt")

package com.jalrirel.android.main.mainpager

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.two.R

@DrawableRes
fun MainActivityInterface.MainPage.toIconRes() = when (this) {
    // SCAN and OBD_NOT_SUPPORTED share the condition icon, so both pages show the same tab icon.
    MainActivityInterface.MainPage.SCAN,
    MainActivityInterface.MainPage.OBD_NOT_SUPPORTED -> R.drawable.main_tab_condition_icon
    MainActivityInterface.MainPage.LOGBOOK -> R.drawable.main_tab_logbook_icon
    MainActivityInterface.MainPage.MAINTENANCE -> R.drawable.main_tab_timeline_icon
    // FACTS reuses the logbook icon, though its title differs.
    MainActivityInterface.MainPage.FACTS -> R.drawable.main_tab_logbook_icon
    MainActivityInterface.MainPage.TOOLBOX -> R.drawable.main_tab_live_gauges_icon
    MainActivityInterface.MainPage.PREMIUM_HOME -> R.drawable.premium_shield
}

@StringRes
fun MainActivityInterface.MainPage.toTitleRes() = when (this) {
    MainActivityInterface.MainPage.SCAN -> R.string.condition_section_title
    MainActivityInterface.MainPage.LOGBOOK -> R.string.logbook_section_title
    MainActivityInterface.MainPage.MAINTENANCE -> R.string.timeline_section_title
    MainActivityInterface.MainPage.FACTS -> R.string.history
    MainActivityInterface.MainPage.TOOLBOX -> R.string.toolbox_title
    MainActivityInterface.MainPage.PREMIUM_HOME -> R.string.premium_main_pager_icon_title
    MainActivityInterface.MainPage.OBD_NOT_SUPPORTED -> R.string.obd_not_supported_pager_title
}
