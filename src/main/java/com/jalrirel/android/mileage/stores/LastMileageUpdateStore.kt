/*
 * Persists the last mileage update under one fixed key through PersistenceService. Reading goes
 * through a guard: when stored JSON no longer deserializes, the raw string is read from
 * SharedPreferences under the same key and sent to Mixpanel as an event, and the caller gets null.
 */
package com.jalrirel.android.mileage.stores

import android.content.SharedPreferences
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.persistence.PersistenceService
import com.squareup.moshi.JsonDataException

class LastMileageUpdateStore(
    private val persistence: PersistenceService,
    private val sharedPreferences: SharedPreferences,
    private val mixpanel: Mixpanel
) {

    companion object {
        private const val STORE_KEY = "last_mileage_update_prompt"
    }

    // Returns null and reports the raw stored value when it can no longer be deserialized
    private fun attemptFetchMileageSafe(
        persistence: PersistenceService,
        sharedPreferences: SharedPreferences,
        mixpanel: Mixpanel
    ): Mileage? {
        return try {
            persistence.getSingle(
                STORE_KEY,
                Mileage::class.java
            )
        } catch (ex: JsonDataException) {
            // Only JsonDataException is caught, so any other exception from getSingle reaches the
            // caller.
            trackSerializationError(mixpanel, getRawMileageString(sharedPreferences))
            null
        }
    }

    /**
     * Every read goes back to persistence and deserializes again, so nothing is cached. A broken
     * value is reported on every access.
     */
    val mileage: Mileage? get() = attemptFetchMileageSafe(persistence, sharedPreferences, mixpanel)

    fun setMileage(value: Mileage?) {
        // Passing null is ignored and does not clear the stored value.
        if (value != null) {
            persistence.setSingle(STORE_KEY, value, Mileage::class.java)
        }
    }

    private fun getRawMileageString(sharedPreferences: SharedPreferences): String? {
        return sharedPreferences.getString(STORE_KEY, null)
    }

    private fun trackSerializationError(mixpanel: Mixpanel, storedValue: String?) {
        mixpanel.trackEvent("mileage store serialization error") {
            // The property is added only when a raw string exists under the key.
            storedValue?.let { put("stored value", it) }
        }
    }
}
