/*
 * Declares a keyed store for single objects and lists, where callers pass the class so values come
 * back typed.
 */
package com.jalrirel.android.persistence

interface PersistenceService {

    fun allKeys(): List<String>

    fun clearKey(key: String)

    fun <T : Any> setSingle(key: String, value: T, clazz: Class<T>)

    fun <T> getSingle(key: String, clazz: Class<T>): T?

    fun <T> setList(key: String, list: List<T>, elementClazz: Class<T>)

    fun <T> getList(key: String, elementClazz: Class<T>): List<T>?

}
