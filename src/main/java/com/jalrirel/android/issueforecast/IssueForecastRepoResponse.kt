/*
 * Wraps a repository lookup as one of three outcomes: forecasts with the Source they came from,
 * nothing found, or the caught exception, each built by a companion function.
 */
package com.jalrirel.android.issueforecast

//Response from the repository.
sealed class IssueForecastRepoResponse {
    companion object {
        fun successful(payload: List<IssueForecast>, source: Source) = Successful(payload, source)
        fun nothingFound() = NothingFound
        fun error(exception: Exception) = Error(exception)
    }

    fun isNothingFound() = this is NothingFound

    data class Successful(val payload: List<IssueForecast>, val source: Source)
        : IssueForecastRepoResponse()

    object NothingFound : IssueForecastRepoResponse()

    data class Error(val exception: Exception) : IssueForecastRepoResponse()

    enum class Source { API, CACHE, STORAGE }
}
