/*
 * Models the three outcomes of a forecast lookup: forecasts tagged with the layer they came from,
 * an empty result, or a failure carrying its exception. The companion offers a factory for each
 * outcome.
 */
package com.jalrirel.android.issueforecast.internal.api.models

import com.jalrirel.android.issueforecast.internal.IssueForecast

internal sealed class IssueForecastRepoResponse {
  internal data class Successful(
    val payload: List<IssueForecast>,
    val source: Source
  ) : IssueForecastRepoResponse()

  internal object NothingFound : IssueForecastRepoResponse()

  internal data class Error(
    val exception: Exception
  ) : IssueForecastRepoResponse()

  internal companion object {
    fun error(exception: Exception): Error = Error(exception)

    fun nothingFound(): NothingFound = NothingFound

    fun successful(payload: List<IssueForecast>, source: Source): Successful = Successful(
        payload = payload,
        source = source
    )
  }

  fun isNothingFound(): Boolean = this is NothingFound

  /**
   * Names the layer that produced a Successful result.
   */
  enum class Source {
    API,
    CACHE,
    STORAGE
  }
}
