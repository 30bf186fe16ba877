/*
 * Wraps a result as either a successful value or a caught exception whose value is null.
 */
package com.jalrirel.android.framework.repository

sealed class Response<out T> {

    abstract val value: T?

    data class Success<out T>(override val value: T) : Response<T>()

    data class Error<out T>(val exception: Exception) : Response<T>() {
        override val value = null
    }

    companion object

}
