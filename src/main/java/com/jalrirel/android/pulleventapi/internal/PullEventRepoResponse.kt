/*
 * Models a repository result as either a Successful payload or an Error holding an exception, with
 * flag properties for quick checks.
 */
package com.jalrirel.android.pulleventapi.internal

sealed class PullEventRepoResponse<T> {

    data class Successful<T>(val payload: T) : PullEventRepoResponse<T>()

    data class Error<T>(val exception: Exception) : PullEventRepoResponse<T>()

    val isSuccessful get() = this is Successful<T>

    val isError get() = this is Error<T>

    companion object {

        fun <T> successful(payload: T) = Successful(payload)

        /**
         * T must be stated or inferred from context, since Error holds no value of type T.
         */
        fun <T> error(exception: Exception) = Error<T>(exception)
    }
}
