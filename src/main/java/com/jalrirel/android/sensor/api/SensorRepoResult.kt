/*
 * Result of a sensor repository call. It is either a payload tagged with where it came from, or a
 * failure that is NoneFound or a caught exception.
 */
package com.jalrirel.android.sensor.api

sealed class SensorRepoResult<T> {
    data class Successful<T>(val payload: T, val source: Source) : SensorRepoResult<T>()
    sealed class Unsuccessful<T> : SensorRepoResult<T>() {
        class NoneFound<T> : Unsuccessful<T>()
        data class Error<T>(val exception: Exception) : Unsuccessful<T>()
    }

    enum class Source {
        API, CACHE, STORAGE
    }

    /**
     * Both failure kinds give null here; exceptionIfError tells them apart.
     */
    val valueIfSuccessful: T?
        get() = (this as? Successful)?.payload

    val exceptionIfError: Exception?
        get() = (this as? Unsuccessful.Error)?.exception

    companion object
}
