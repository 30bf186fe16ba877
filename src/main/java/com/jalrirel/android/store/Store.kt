/*
 * Synchronous value holder: read the current value or replace it.
 */
package com.jalrirel.android.store

interface Store<T> {
    fun getCurrentValue(): T
    fun setValue(value: T)
}
