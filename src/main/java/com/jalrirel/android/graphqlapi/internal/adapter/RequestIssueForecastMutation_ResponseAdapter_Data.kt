/*
 * Maps the top-level data object of the issue forecast mutation to and from JSON. Its single
 * member, requestIssueForecast, is handed to the RequestIssueForecast adapter through obj(false)
 * and nullable(). A JSON null stays null, and no required-field check follows.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable

object RequestIssueForecastMutation_ResponseAdapter_Data : Adapter<RequestIssueForecastMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("requestIssueForecast")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestIssueForecastMutation.Data {
    var requestIssueForecast: RequestIssueForecastMutation.RequestIssueForecast? = null

    // Each pass selects the next key. Any result other than 0 builds Data from what was read, so
    // an absent key leaves requestIssueForecast null rather than failing.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> requestIssueForecast = RequestIssueForecastMutation_ResponseAdapter_RequestIssueForecast.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> return RequestIssueForecastMutation.Data(
            requestIssueForecast = requestIssueForecast
        )
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestIssueForecastMutation.Data) {
    writer.name("requestIssueForecast")
    RequestIssueForecastMutation_ResponseAdapter_RequestIssueForecast.obj(false).nullable().toJson(writer, customScalarAdapters, value.requestIssueForecast)
  }
}
