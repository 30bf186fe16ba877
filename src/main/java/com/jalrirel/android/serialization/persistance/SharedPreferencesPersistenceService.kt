/*
 * Backs PersistenceService with one private SharedPreferences file and keeps each value's JSON as
 * a string preference under its key.
 */
package com.jalrirel.android.serialization.persistance

import android.content.Context
import android.content.SharedPreferences
import com.jalrirel.android.serialization.SerializationService

internal class SharedPreferencesPersistenceService(
    applicationContext: Context,
    private val serializationService: SerializationService
) : PersistenceService(serializationService) {
    private val preferences: SharedPreferences

    init {
        // All instances use this one named file, so keys must be unique across every caller.
        preferences = applicationContext.getSharedPreferences("FIXD", Context.MODE_PRIVATE)
    }

    override fun clear(key: String) {
        preferences.edit().remove(key).apply()
    }

    override fun getJson(key: String): String? {
        return preferences.getString(key, null)
    }

    override fun setJson(key: String, value: String) {
        // apply updates memory at once and saves to disk asynchronously, so a following getJson
        // already sees the value.
        preferences.edit().putString(key, value).apply()
    }
}
