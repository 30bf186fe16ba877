package com.jalrirel.android.pushnotificationapi

/** The app's pushes on the server: a push's state (opened, cleared) is reported back to it. */
interface PushNotificationRepository {
    /** Sends the push's new state; the push as the server now holds it, or null when it could not be sent. */
    suspend fun updatePushState(pushId: Int, state: PushNotification.State): PushNotification?
}
