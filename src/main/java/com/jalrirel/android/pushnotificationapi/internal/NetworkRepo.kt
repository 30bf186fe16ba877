/*
 * Sends a push state change to the API, stamped with the current instant, and suspends on the Rx
 * Single until the response arrives.
 */
package com.jalrirel.android.pushnotificationapi.internal

import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.pushnotificationapi.PushNotificationRepository
import java.time.Instant
import kotlinx.coroutines.rx3.await

internal class NetworkRepo(
    private val api: PushNotificationApi
) : PushNotificationRepository {
    /**
     * Any error thrown by the request or the Single becomes null through runCatching, so callers
     * see a failure only as a null result.
     */
    override suspend fun updatePushState(pushId: Int, state: PushNotification.State): PushNotification? =
        runCatching { api.updatePushNotification(pushId, PushNotificationApi.UpdatePushRequest(state, Instant.now())).await().data }
            .getOrNull()
}
