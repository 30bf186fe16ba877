/*
 * Holds an outcome as either a value or an exception, and the getters return null for the other
 * case.
 */
package com.jalrirel.android.framework

sealed class Response<T> {
    data class Success<T>(val value: T) : Response<T>()
    data class Error<T>(val exception: Exception) : Response<T>()

    companion object

    val valueIfSuccess: T?
        get() = (this as? Success<T>)?.value
    val exceptionIfError: Exception?
        get() = (this as? Error<T>)?.exception
}
