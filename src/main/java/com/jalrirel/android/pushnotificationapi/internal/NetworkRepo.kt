package com.jalrirel.android.pushnotificationapi.internal

import com.jalrirel.android.pushnotificationapi.PushNotificationRepository

/**
 * Push notification repository backed directly by the Retrofit API.
 */
internal class NetworkRepo(
    private val api: PushNotificationApi
) : PushNotificationRepository
