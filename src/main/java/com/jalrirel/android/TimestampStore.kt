/*
 * Persists the instant of the latest occurrence under one key, and hasHappened is true once any
 * instant is stored there.
 */
package com.jalrirel.android

import com.jalrirel.android.serialization.persistance.PersistenceService

import java.time.Instant

class TimestampStore(
    private val key: String,
    private val persistence: PersistenceService
) {
    var storedInstant: Instant?
        get() = persistence.getSingle<Instant>(key, Instant::class.java)
        /**
         * A null assignment writes nothing, so a stored instant is never cleared through this
         * setter.
         */
        private set(value) = value?.let { persistence.setSingle(key, it, Instant::class.java) } ?: Unit

    val hasHappened
        get() = storedInstant != null

    fun onOccurrence() {
        storedInstant = Instant.now()
    }
}
