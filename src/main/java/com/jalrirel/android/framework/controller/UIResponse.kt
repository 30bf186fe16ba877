/*
 * Result of a UI interaction that either carries data or was cancelled; requireData returns the
 * data or throws IllegalStateException.
 */
package com.jalrirel.android.framework.controller

sealed class UIResponse<out T> {

    companion object

    val wasCancelled: Boolean get() = this is Cancelled<*>

    @Suppress("UNCHECKED_CAST")
    fun requireData(): T {
        return (this as? WithData<*>)?.data as T?
            ?: error("No data available!")
    }

    data class WithData<T : Any>(val data: T) : UIResponse<T>()

    class Cancelled<T> : UIResponse<T>()

}
