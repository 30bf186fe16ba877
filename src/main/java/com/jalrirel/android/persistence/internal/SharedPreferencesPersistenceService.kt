/*
 * Implements PersistenceService by turning each value or list into a Moshi JSON string and storing
 * it under its key in SharedPreferences. Reads load that string and parse it back with the class
 * the caller supplies. Single values and lists share one key space, so a list must be read back
 * with getList and a single value with getSingle.
 */
package com.jalrirel.android.persistence.internal

import android.content.SharedPreferences
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.serialization.deserialize
import com.jalrirel.android.serialization.deserializeList
import com.jalrirel.android.serialization.serialize
import com.jalrirel.android.serialization.serializeList
import com.squareup.moshi.Moshi

internal class SharedPreferencesPersistenceService(
    private val prefs: SharedPreferences,
    private val moshi: Moshi
) : PersistenceService {

    /**
     * Includes every key in the preferences file, whatever wrote it.
     */
    override fun allKeys() = prefs.all.keys.toList()

    override fun clearKey(key: String) = prefs.clearKey(key)

    override fun <T : Any> setSingle(key: String, value: T, clazz: Class<T>) =
        prefs.putString(key, moshi.serialize(value, clazz))

    /**
     * A missing key returns null before Moshi is called.
     */
    override fun <T> getSingle(key: String, clazz: Class<T>) =
        prefs.getString(key)?.let { moshi.deserialize(it, clazz) }

    override fun <T> setList(key: String, list: List<T>, elementClazz: Class<T>) =
        prefs.putString(key, moshi.serializeList(list, elementClazz))

    override fun <T> getList(key: String, elementClazz: Class<T>) =
        prefs.getString(key)?.let { moshi.deserializeList(it, elementClazz) }

}
