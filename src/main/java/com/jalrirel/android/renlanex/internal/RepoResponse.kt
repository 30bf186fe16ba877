/*
 * Models the repository's outcomes: a history from the cache or the API, a not-found answer, or a
 * network failure. Factory helpers cover two of these.
 */
package com.jalrirel.android.renlanex.internal

internal sealed class RepoResponse {
    sealed class Unsuccessful : RepoResponse() {
        object NotFound : Unsuccessful()
        object NetworkError : Unsuccessful()
    }

    data class Success(val history: RenlaNex) : RepoResponse()

    companion object {
        fun success(history: RenlaNex) = Success(history)
        fun networkError() = Unsuccessful.NetworkError
    }
}
