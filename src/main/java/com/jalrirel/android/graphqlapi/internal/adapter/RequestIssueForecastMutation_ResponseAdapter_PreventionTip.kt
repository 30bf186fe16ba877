/*
 * Reads and writes a prevention tip object that carries one required string, tip. fromJson keeps
 * the last tip value seen and throws through missingField if the object ends without one. toJson
 * writes only the tip field and leaves the braces to the obj(false) wrapper that IssueForecast
 * applies.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object RequestIssueForecastMutation_ResponseAdapter_PreventionTip : Adapter<RequestIssueForecastMutation.PreventionTip> {
  private val RESPONSE_NAMES: List<String> = listOf("tip")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestIssueForecastMutation.PreventionTip {
    var tip: kotlin.String? = null

    // Any selectName result other than 0 ends the loop and returns, so the object has been fully
    // consumed once fromJson returns.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null from nextString() throws at !!. A key that never appeared is caught by the check below
        // instead.
        0 -> tip = reader.nextString()!!
        else -> {
          if (tip == null) {
            missingField(reader, "tip")
          }
          return RequestIssueForecastMutation.PreventionTip(
            tip = tip
          )
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestIssueForecastMutation.PreventionTip) {
    writer.name("tip")
    StringAdapter.toJson(writer, customScalarAdapters, value.tip)
  }
}
