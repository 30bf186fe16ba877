/*
 * Stores and reads epoch-millisecond timestamps in PersistenceService by key, so a screen can
 * record and later check when it last did something.
 */
package com.jalrirel.android.extensions

import com.jalrirel.android.persistence.PersistenceService

/**
 * Stores the current time, in epoch milliseconds, under [key].
 */
fun PersistenceService.saveCurrentTimestampWithKey(key: String) = setSingle(key, currentDate, Long::class.java)

fun PersistenceService.getTimestampSavedForKey(key: String): Long? = getSingle(key, Long::class.java)

/**
 * False when nothing is stored under key.
 */
fun PersistenceService.hasTimestampBeenSavedForKey(key: String): Boolean = getTimestampSavedForKey(key) != null
