/*
 * Wraps the network repository so that each push the server returns after a state update is also
 * reported to the recent-push store, while a null network result skips the store.
 */
package com.jalrirel.android.pushnotificationapi.internal

import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.pushnotificationapi.PushNotificationRepository

internal class CompositeRepo(
    private val network: NetworkRepo,
    private val store: RecentPushStore
) : PushNotificationRepository {
    /** The server's answer is kept with the recent pushes. */
    override suspend fun updatePushState(pushId: Int, state: PushNotification.State): PushNotification? =
        network.updatePushState(pushId, state)?.also(store::reportPush)
}
