package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2

import T8.I5_2

import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation

import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Wraps one required issueForecast object.
 */
object `RequestIssueForecastMutation_ResponseAdapter$RequestIssueForecast` : a_2<RequestIssueForecastMutation.RequestIssueForecast> {
  private val RESPONSE_NAMES: List<String> = listOf("issueForecast")

  override fun fromJson(reader: f_2, customScalarAdapters: h_2): RequestIssueForecastMutation.RequestIssueForecast {
    var issueForecast: RequestIssueForecastMutation.IssueForecast? = null

    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        // The IssueForecast adapter applies its own required checks to issues, preventionTips and
        // reasoning.
        0 -> issueForecast = c_2.b(`RequestIssueForecastMutation_ResponseAdapter$IssueForecast`, false).fromJson(reader, customScalarAdapters)
        else -> {
          // This check runs only after the loop exits, so an absent issueForecast is reported at
          // that point.
          if (issueForecast == null) {
            I5_2.a(reader, "issueForecast")
          }
          return RequestIssueForecastMutation.RequestIssueForecast(
            issueForecast = issueForecast
          )
        }
      }
    }
  }

  override fun toJson(writer: g_2, customScalarAdapters: h_2, value: RequestIssueForecastMutation.RequestIssueForecast) {
    writer.t0("issueForecast")
    c_2.b(`RequestIssueForecastMutation_ResponseAdapter$IssueForecast`, false).toJson(writer, customScalarAdapters, value.issueForecast)
  }
}
