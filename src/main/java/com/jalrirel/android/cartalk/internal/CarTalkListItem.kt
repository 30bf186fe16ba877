/*
 * Defines one car-talk list row: an analytics name, a title string resource, and a suspending
 * click action.
 */
package com.jalrirel.android.cartalk.internal

import androidx.annotation.StringRes

import com.jalrirel.android.cartalk.CarTalkActivity

interface CarTalkListItem {
  val engagementName: String
  @get:StringRes val titleRes: Int
  suspend fun onClicked(activity: CarTalkActivity)
}
