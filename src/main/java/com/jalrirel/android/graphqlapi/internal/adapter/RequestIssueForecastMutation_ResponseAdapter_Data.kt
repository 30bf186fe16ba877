package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2

import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation

import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Top-level result of the mutation. The index matched in fromJson is a position in RESPONSE_NAMES,
 * so reordering that list breaks the when branches.
 */
object `RequestIssueForecastMutation_ResponseAdapter$Data` : a_2<RequestIssueForecastMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("requestIssueForecast")

  override fun fromJson(reader: f_2, customScalarAdapters: h_2): RequestIssueForecastMutation.Data {
    var requestIssueForecast: RequestIssueForecastMutation.RequestIssueForecast? = null

    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        // No missing-field check follows, so Data can be built with a null requestIssueForecast.
        0 -> requestIssueForecast = c_2.a(c_2.b(`RequestIssueForecastMutation_ResponseAdapter$RequestIssueForecast`, false)).fromJson(reader, customScalarAdapters)
        else -> return RequestIssueForecastMutation.Data(
            requestIssueForecast = requestIssueForecast
        )
      }
    }
  }

  override fun toJson(writer: g_2, customScalarAdapters: h_2, value: RequestIssueForecastMutation.Data) {
    writer.t0("requestIssueForecast")
    c_2.a(c_2.b(`RequestIssueForecastMutation_ResponseAdapter$RequestIssueForecast`, false)).toJson(writer, customScalarAdapters, value.requestIssueForecast)
  }
}
