/*
 * Forwards the activity and deeplink action type to pushUtil.reportDeeplink.
 */
package com.jalrirel.android.mainactivity

internal suspend fun MainActivity.reportActionDeeplink(
    activity: MainActivity,
    actionType: String,
) = pushUtil.reportDeeplink(activity, actionType)
