package com.jalrirel.android.firebasepushnotifications

import android.content.Context
import android.content.Intent
import com.jalrirel.android.pushnotificationapi.PushNotification

/** The intents a tapped push opens: the main screen, plain or with the push to route. */
interface FromPushAppLauncher {
    fun getMainLaunchIntent(context: Context): Intent

    fun getMainPushNotificationLaunchIntent(context: Context, push: PushNotification): Intent
}
