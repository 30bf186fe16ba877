/*
 * Outcome of a repository call: Successful carries the payload and the Source it came from, and
 * Unsuccessful marks a failure.
 */
package com.jalrirel.android.buyparts.internal.api

sealed class RepoResult<T> {
    enum class Source {
        API, CACHE, STORAGE
    }

    data class Successful<T>(val payload: T, val source: Source) : RepoResult<T>()

    sealed class Unsuccessful<T> : RepoResult<T>() {
        data class ApiFail<T>(val exception: Exception) : Unsuccessful<T>()
        class NoneFound<T> : Unsuccessful<T>()
    }

    companion object
}
