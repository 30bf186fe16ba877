/*
 * Defines JSON conversion for single objects and lists. Implementers supply only the four core
 * methods. The default helpers store that JSON as a string extra on an Intent and read it back
 * from the same key.
 */
package com.jalrirel.android.serialization

import android.content.Intent

interface SerializationService {
    fun <T> serialize(o: T, c: Class<T>): String

    fun <T> deserialize(json: String, c: Class<T>): T?

    fun <T> serializeList(list: List<T>, c: Class<T>): String

    fun <T> deserializeList(json: String, c: Class<T>): List<T>?
    
    fun <T> serializeExtra(intent: Intent, key: String, o: T, c: Class<T>) {
        intent.putExtra(key, serialize(o, c))
    }

    fun <T> deserializeExtra(intent: Intent, key: String, c: Class<T>): T? {
        // A missing extra returns null without calling deserialize.
        val json = intent.getStringExtra(key) ?: return null
        return deserialize(json, c)
    }

    fun <T> serializeListExtra(intent: Intent, key: String, value: List<T>, c: Class<T>) {
        intent.putExtra(key, serializeList(value, c))
    }

    fun <T> deserializeListExtra(intent: Intent, key: String, c: Class<T>): List<T>? {
        val json = intent.getStringExtra(key) ?: return null
        return deserializeList(json, c)
    }
}
