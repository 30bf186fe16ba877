/*
 * Handles the requestIssueForecast object, whose one required field, issueForecast, is delegated
 * to the IssueForecast adapter wrapped in obj(false). The Data level reads this object through
 * nullable(), but no such wrapper is used here, so an absent issueForecast key makes fromJson
 * throw via missingField.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField

object RequestIssueForecastMutation_ResponseAdapter_RequestIssueForecast : Adapter<RequestIssueForecastMutation.RequestIssueForecast> {
  private val RESPONSE_NAMES: List<String> = listOf("issueForecast")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestIssueForecastMutation.RequestIssueForecast {
    var issueForecast: RequestIssueForecastMutation.IssueForecast? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only a present key reaches the IssueForecast adapter. That adapter's own required-field
        // checks can throw from inside this branch.
        0 -> issueForecast = RequestIssueForecastMutation_ResponseAdapter_IssueForecast.obj(false).fromJson(reader, customScalarAdapters)
        else -> {
          if (issueForecast == null) {
            missingField(reader, "issueForecast")
          }
          return RequestIssueForecastMutation.RequestIssueForecast(
            issueForecast = issueForecast
          )
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestIssueForecastMutation.RequestIssueForecast) {
    writer.name("issueForecast")
    // The value is passed without nullable(), matching the required read.
    RequestIssueForecastMutation_ResponseAdapter_IssueForecast.obj(false).toJson(writer, customScalarAdapters, value.issueForecast)
  }
}
