/*
 * Small SharedPreferences helpers: reads default to null, and writes and removals use apply(),
 * which saves to disk asynchronously.
 */
package com.jalrirel.android.persistence.internal

import android.content.SharedPreferences

internal fun SharedPreferences.getString(key: String): String? = getString(key, null)

internal fun SharedPreferences.putString(key: String, value: String) =
    edit().putString(key, value).apply()

internal fun SharedPreferences.clearKey(key: String) = edit().remove(key).apply()
