/*
 * Builds the intents a tapped push notification uses to open the app. Both methods start from the
 * main activity's base launch intent. The push-specific method also serializes the whole
 * PushNotification into that intent with Moshi, through the launchIntentForPush extension.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler.internal

import android.content.Context
import android.content.Intent
import com.jalrirel.android.firebasepushnotifications.FromPushAppLauncher
import com.jalrirel.android.mainactivity.MainActivityLauncher
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.serialization.serializeToIntent
import com.squareup.moshi.Moshi

class FromPushAppLauncherImpl(
    private val moshi: Moshi,
    private val mainActivityLauncher: MainActivityLauncher,
) : FromPushAppLauncher {
    /**
     * Returns the base launch intent unchanged, so it carries no push data.
     */
    override fun getMainLaunchIntent(context: Context): Intent {
        return mainActivityLauncher.getBaseLaunchIntent(context)
    }

    override fun getMainPushNotificationLaunchIntent(context: Context, push: PushNotification): Intent {
        // Delegates to the launchIntentForPush extension below and hands it this class's Moshi
        // instance for the serialization.
        return mainActivityLauncher.launchIntentForPush(context, push, moshi)
    }
}

/** The main screen's launch intent carrying the tapped push, under the key that MainActivity reads it from. */
internal fun MainActivityLauncher.launchIntentForPush(context: Context, push: PushNotification, moshi: Moshi): Intent =
    moshi.serializeToIntent(getBaseLaunchIntent(context), "MAIN_ACTIVITY_PUSH_KEY", push, PushNotification::class.java)
