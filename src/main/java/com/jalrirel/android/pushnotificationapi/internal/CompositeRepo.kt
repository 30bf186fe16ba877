package com.jalrirel.android.pushnotificationapi.internal

import com.jalrirel.android.pushnotificationapi.PushNotificationRepository

/**
 * Holds a network repository and a recent-push store behind one PushNotificationRepository.
 */
internal class CompositeRepo(
    private val network: NetworkRepo,
    private val store: RecentPushStore
) : PushNotificationRepository
