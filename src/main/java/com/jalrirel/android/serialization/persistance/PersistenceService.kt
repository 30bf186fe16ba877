/*
 * Stores and loads values as JSON text under string keys. SerializationService converts objects to
 * and from JSON, while subclasses do the actual storage through clear, getJson and setJson. Writes
 * run under one lock per service instance, so serializing and storing happen as one step; reads
 * take no lock.
 */
package com.jalrirel.android.serialization.persistance

import com.jalrirel.android.serialization.SerializationService
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

abstract class PersistenceService(private val serializationService: SerializationService) {
    private val lock: Lock = ReentrantLock()

    fun <T> getList(key: String, clazz: Class<T>): List<T>? {
        // A missing key returns null before any deserialization, so null means absent rather than
        // an empty list.
        val string = getJson(key) ?: return null
        return serializationService.deserializeList(string, clazz)
    }

    fun <T> getSingle(key: String, clazz: Class<T>): T? {
        val string = getJson(key) ?: return null
        return serializationService.deserialize(string, clazz)
    }

    fun <T> setList(key: String, list: List<T>, clazz: Class<T>) {
        lock.withLock {
            setJson(key, serializationService.serializeList(list, clazz))
        }
    }

    fun <T> setOptionalSingle(key: String, value: T?, clazz: Class<T>) {
        lock.withLock {
            // A null value clears the key instead of storing text, so with the SharedPreferences
            // subclass a later getSingle returns null.
            if (value == null) {
                clear(key)
            } else {
                setJson(key, serializationService.serialize(value, clazz))
            }
        }
    }

    fun <T> setSingle(key: String, value: T, clazz: Class<T>) {
        lock.withLock {
            setJson(key, serializationService.serialize(value, clazz))
        }
    }

    abstract fun clear(key: String)

    /**
     * Returning null signals a missing key, which makes both getters return null.
     */
    abstract fun getJson(key: String): String?

    abstract fun setJson(key: String, value: String)
}
