/*
 * Passes the given activity and push id to the push utility for reporting; the receiver itself is
 * used only to reach that utility.
 */
package com.jalrirel.android.main

internal suspend fun MainActivity.reportPushNotification(activity: MainActivity, pushId: Int) {
    pushUtil.reportPush(activity, pushId)
}
