/*
 * Outcome of a cached fetch: a value with its source, an error with a fallback value and its
 * source, or a bare error with no value.
 */
package com.jalrirel.android.framework.repository

sealed class CacheableResponse<out T> {
    abstract val value: T?

    data class Success<out T>(override val value: T, val source: Source) : CacheableResponse<T>()
    data class ErrorWithFallback<out T>(
        val exception: Exception,
        override val value: T,
        val fallbackSource: Source
    ) : CacheableResponse<T>()
    /**
     * Extends CacheableResponse<T?> so that value can be null, and it always is.
     */
    data class Error<out T>(val exception: Exception) : CacheableResponse<T?>() {
        override val value: T?
            get() = null
    }

    companion object
}
