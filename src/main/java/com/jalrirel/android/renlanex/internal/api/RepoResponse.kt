/*
 * Models a repository result as either a success carrying the history or one of two failures:
 * network error or not found.
 */
package com.jalrirel.android.renlanex.internal.api

internal sealed class RepoResponse {
    data class Success(val history: RenlaNex) : RepoResponse()
    /**
     * Because it is sealed, a when over Unsuccessful needs only these two cases.
     */
    sealed class Unsuccessful : RepoResponse() {
        object NetworkError : Unsuccessful()
        object NotFound : Unsuccessful()
    }

    companion object {
        fun success(history: RenlaNex): RepoResponse.Success = RepoResponse.Success(history)
        fun networkError(): RepoResponse.Unsuccessful.NetworkError = RepoResponse.Unsuccessful.NetworkError
        fun notFound(): RepoResponse.Unsuccessful.NotFound = RepoResponse.Unsuccessful.NotFound
    }
}
