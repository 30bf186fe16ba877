/*
 * Persists the latest notification token under a fixed key and reads it back from persistence on
 * each access, giving null when none has been saved.
 */
package com.jalrirel.android.device.internal

import com.jalrirel.android.persistence.PersistenceService

internal interface NotificationTokenStore {

    val token: String?

    fun setToken(token: String)

    class Impl(private val persistence: PersistenceService) : NotificationTokenStore {

        private var stored: String?
            set(value) {
                // Null writes are ignored, so through this setter a stored token can be replaced
                // but never cleared.
                if (value != null) {
                    persistence.setSingle(KEY_TOKEN, value, String::class.java)
                }
            }
            get() = persistence.getSingle(KEY_TOKEN, String::class.java)

        override val token: String?
            get() = stored

        override fun setToken(token: String) {
            stored = token
        }


        internal companion object {

            private const val KEY_TOKEN = "notification_id"
        }
    }
}
