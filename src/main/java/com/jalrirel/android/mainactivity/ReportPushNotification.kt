/*
 * Forwards the push and activity to pushUtil.reportPush and returns its result.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.pushnotificationapi.PushNotification

internal suspend fun MainActivity.reportPushNotification(
    activity: MainActivity,
    push: PushNotification,
) = pushUtil.reportPush(activity, push)
