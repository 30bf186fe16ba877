/*
 * Fetches push notifications by id and changes their state, giving back a PushResponse that
 * separates success, network failure and other failures. Composite looks in a local store of
 * recent pushes first and falls back to Network. It hands every successful network result to the
 * store, which keeps only recent ones. Network awaits Rx calls on the API and turns exceptions
 * into error responses. The store keeps one persisted list under a single key and prunes it by
 * send time.
 */
package com.jalrirel.android.pushnotifications.internal

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.extensions.happenedWithin
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.pushnotifications.PushNotification
import com.jalrirel.android.serialization.persistance.PersistenceService
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.rx2.await

internal interface PushNotificationRepository {
    suspend fun getPush(pushId: Int): PushResponse
    suspend fun updatePushState(pushId: Int, state: PushNotification.State): PushResponse

    sealed class PushResponse {

        data class Success(val notification: PushNotification) : PushResponse()
        object NetworkError : PushResponse()
        data class UnknownError(private val exception: Throwable) : PushResponse()

        /**
         * Null for NetworkError and UnknownError, so callers can read the notification without
         * matching on the subtype.
         */
        val pushIfAvailable: PushNotification?
            get() = (this as? Success)?.notification

    }

    class Composite(
        private val network: Network,
        private val store: RecentPushStore
    ) : PushNotificationRepository {

        private fun reportToStore(notification: PushNotification) {
            store.reportPush(notification)
        }

        private fun PushResponse.reportToStoreIfSuccess() {
            (this as? PushResponse.Success)?.apply {
                reportToStore(notification)
            }
        }

        private fun PushNotification.toSuccessResponse(): PushResponse.Success {
            return PushResponse.Success(this)
        }

        /**
         * Cache-first: a stored push returns at once with no network call, so a stored copy is
         * never refreshed by this method. Only a miss reaches the network, and a success from
         * there is then reported to the store.
         */
        override suspend fun getPush(pushId: Int): PushResponse {
            store.getStoredPush(pushId)?.let {
                return it.toSuccessResponse()
            }

            return network.getPush(pushId).apply {
                reportToStoreIfSuccess()
            }
        }

        /**
         * Always goes to the network. A successful result replaces any stored entry with the same
         * id, so later getPush calls see the new state.
         */
        override suspend fun updatePushState(pushId: Int, state: PushNotification.State): PushResponse {
            return network.updatePushState(pushId, state).apply {
                reportToStoreIfSuccess()
            }
        }

    }

    class Network(
        private val api: PushNotificationApi,
        private val logger: Logger
    ) : PushNotificationRepository {

        private fun log(e: Exception) {
            logger.i(e, "unexpected error while loading push notification")
        }

        private fun ApiResponse.Normal<PushNotification>.toSuccessResponse(): PushResponse.Success {
            return PushResponse.Success(data)
        }

        private fun PushNotification.State.toUpdateRequest(): PushNotificationApi.UpdatePushRequest {
            // The timestamp is taken when the request is built, which is just before the call is
            // made.
            val timestamp = Instant.now()
            return PushNotificationApi.UpdatePushRequest(
                state = this,
                timestamp = timestamp
            )
        }

        override suspend fun getPush(pushId: Int): PushResponse {
            return try {
                api.getPushById(pushId)
                    .await()
                    .toSuccessResponse()
            } catch (e: NetworkException) {
                // This branch must stay ahead of the general Exception branch, which would
                // otherwise also match it and turn it into UnknownError. Network failures are not
                // logged.
                PushResponse.NetworkError
            } catch (e: Exception) {
                log(e)
                PushResponse.UnknownError(e)
            }
        }

        override suspend fun updatePushState(pushId: Int, state: PushNotification.State): PushResponse {
            return try {
                api.updatePushNotification(pushId, state.toUpdateRequest())
                    .await()
                    .toSuccessResponse()
            } catch (e: NetworkException) {
                PushResponse.NetworkError
            } catch (e: Exception) {
                PushResponse.UnknownError(e)
            }
        }

    }

    interface RecentPushStore {
        fun getStoredPush(pushId: Int): PushNotification?
        fun reportPush(pushNotification: PushNotification)

        class Impl(private val persistenceService: PersistenceService): PushNotificationRepository.RecentPushStore {

            // Runs on every construction and rewrites the whole list. For example, a push sent 100
            // days ago is dropped, while one sent 10 days ago is kept.
            init {
                // Whenever store is created filter out too old push notifications.
                setStoredPushes(getStoredPushes().filter { it.isRecent })
            }

            private fun PushNotification.addToStoredList() {
                // Removing the same id before appending keeps at most one entry per id and puts
                // the newest copy last.
                val previousPushesExceptCurrent = getStoredPushes().filter {
                    it.id != id
                }

                val newPushesList = previousPushesExceptCurrent + this

                setStoredPushes(newPushesList)
            }

            private fun getStoredPushes(): List<PushNotification> {
                // A null from persistence, as when nothing has been saved yet, is treated as an
                // empty list.
                return persistenceService.getList(STORED_PUSHES_KEY, PushNotification::class.java) ?: listOf()
            }

            private val PushNotification.isRecent: Boolean
                get() {
                    // A push with no sendTime counts as not recent, so it is neither stored nor
                    // kept during pruning.
                    return sendTime?.happenedWithin(MAX_PUSH_NOTIFICATION_AGE_DAYS, ChronoUnit.DAYS) ?: false
                }

            private fun setStoredPushes(newPushesList: List<PushNotification>) {
                persistenceService.setList(STORED_PUSHES_KEY, newPushesList, PushNotification::class.java)
            }

            override fun getStoredPush(pushId: Int): PushNotification? {
                // Ids are unique in the list because addToStoredList replaces entries, so the
                // first match is the only one.
                return getStoredPushes().firstOrNull {
                    it.id == pushId
                }
            }

            // Pushes that are not recent are ignored without any error, and getStoredPush will
            // keep returning null for them.
            override fun reportPush(pushNotification: PushNotification) {
                pushNotification.takeIf {
                    it.isRecent
                }?.addToStoredList()
            }

            companion object {
                private const val STORED_PUSHES_KEY = "push_notifications"
                private const val MAX_PUSH_NOTIFICATION_AGE_DAYS = 90L
            }

        }

    }

}
