/*
 * Contract for a suspending call that reports a push id from the main activity.
 */
package com.jalrirel.android.pushnotifications

import com.jalrirel.android.main.MainActivity

interface MainPushUtil {
    suspend fun reportPush(activity: MainActivity, pushId: Int)
}
