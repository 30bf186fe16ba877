package com.jalrirel.android.mainactivity.pushnotificationhandler

import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.pushnotificationapi.PushNotification

/** Hands an opened push, or the action type of an opened link, to the push handlers. */
interface MainPushUtil {
    suspend fun reportDeeplink(activity: MainActivity, actionType: String)
    suspend fun reportPush(activity: MainActivity, push: PushNotification)
}
