/*
 * Defines the suspend hook that decides where to go when a push is opened.
 */
package com.jalrirel.android.pushnotifications

import android.content.Context

interface OnPushOpen {
  suspend fun start(context: Context, type: PushNotification.Type)
}
