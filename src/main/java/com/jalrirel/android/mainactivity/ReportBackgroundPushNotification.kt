/*
 * Forwards the push and activity to pushUtil.reportPush, the same call reportPushNotification
 * makes.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.pushnotificationapi.PushNotification

internal suspend fun MainActivity.reportBackgroundPushNotification(
    activity: MainActivity,
    push: PushNotification
) = pushUtil.reportPush(activity, push)
