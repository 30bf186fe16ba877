/*
 * Persists a list of pushes under one key and keeps only those sent within the last 90 days. Impl
 * prunes the list once when it is built, and each report rewrites the whole list, replacing any
 * earlier entry that has the same id.
 */
package com.jalrirel.android.pushnotificationapi.internal

import com.jalrirel.android.extensions.happenedWithin
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.pushnotificationapi.PushNotification
import java.time.temporal.ChronoUnit

private const val PUSH_KEY = "push_notifications"

internal interface RecentPushStore {
    /** Keeps the push (one copy per id) while it is recent. */
    fun reportPush(pushNotification: PushNotification)

    class Impl(
        private val persistenceService: PersistenceService
    ) : RecentPushStore {

        // This runs on construction, so stale pushes left from earlier runs are dropped before any
        // report arrives.
        init {
            getStoredPushes().filter { isRecent(it) }
                .also { setStoredPushes(it) }
        }

        private fun getStoredPushes(): List<PushNotification> =
            persistenceService.getList(PUSH_KEY, PushNotification::class.java) ?: emptyList()

        // A push with no send time counts as not recent, so it is never stored and is dropped at
        // pruning.
        private fun isRecent(pushNotification: PushNotification): Boolean =
            pushNotification.sendTime?.happenedWithin(90, ChronoUnit.DAYS) ?: false

        override fun reportPush(pushNotification: PushNotification) {
            // The old copy with the same id is removed and the new one is appended at the end; a
            // push that is not recent leaves storage untouched, including any copy already stored
            // under its id.
            if (isRecent(pushNotification)) setStoredPushes(getStoredPushes().filter { it.id != pushNotification.id } + pushNotification)
        }

        private fun setStoredPushes(value: List<PushNotification>) {
            persistenceService.setList(PUSH_KEY, value, PushNotification::class.java)
        }

        companion object
    }
}
