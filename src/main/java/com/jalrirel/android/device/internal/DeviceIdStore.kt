/*
 * Supplies a unique device ID that is generated as a random UUID on first access and persisted, so
 * later reads return the same value.
 */
package com.jalrirel.android.device.internal

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.persistence.PersistenceService
import java.util.UUID

internal interface DeviceIdStore {

    val deviceUniqueId: String

    class PersistenceImpl(
        private val persistenceService: PersistenceService,
        private val logger: Logger
    ) : DeviceIdStore {

        override val deviceUniqueId: String
            get() {
                // A saved ID is returned as is; only when none is saved is a new one created,
                // stored under KEY_UNIQUE_ID, logged and returned.
                return getSaved() ?: generateId().let { id ->
                    setSaved(id)
                    logger.tagged.i("creating new device")
                    return id
                }
            }

        private fun getSaved(): String? {
            return persistenceService.getSingle(KEY_UNIQUE_ID, String::class.java)
        }

        private fun setSaved(id: String) {
            persistenceService.setSingle(KEY_UNIQUE_ID, id, String::class.java)
        }

        private fun generateId(): String {
            return UUID.randomUUID().toString()
        }

        private val Logger.tagged get() = tag("Device ID Store")

        internal companion object {

            // Changing this key would make existing installs miss their saved ID and generate a
            // new one.
            private const val KEY_UNIQUE_ID = "unique_id"
        }
    }
}
