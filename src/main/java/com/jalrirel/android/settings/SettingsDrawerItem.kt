/*
 * Declares the options drawer entry that opens the settings screen. It is a single object whose
 * title and gear icon come from a static-asset style delegate. It reports "settings" as its
 * engagement name and, when clicked, launches SettingsActivity from the main activity.
 */
package com.jalrirel.android.settings

import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.optionsdrawer.StaticAssetDrawerItemStyle
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.optionsdrawer.models.DrawerItemStyle
import com.jalrirel.android.settings.ui.SettingsActivity
import com.jalrirel.two.R

object SettingsDrawerItem : DrawerItem, DrawerItemStyle by StaticAssetDrawerItemStyle(R.string.settings_activity_title, R.drawable.ic_right_gear) {
  override val engagementName: String get() = "settings"
  override suspend fun onClick(activity: MainActivityInterface) = SettingsActivity.launch(activity.activity)
}
