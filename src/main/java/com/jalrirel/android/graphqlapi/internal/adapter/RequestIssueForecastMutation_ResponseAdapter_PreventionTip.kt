package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.Assertions

import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Holds the single required field tip.
 */
object `RequestIssueForecastMutation_ResponseAdapter$PreventionTip` : Adapter<RequestIssueForecastMutation.PreventionTip> {
  private val RESPONSE_NAMES: List<String> = listOf("tip")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestIssueForecastMutation.PreventionTip {
    var tip: kotlin.String? = null

    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        // A null from n() throws at !!. A key that never appeared is caught by the check below
        // instead.
        0 -> tip = reader.n()!!
        else -> {
          if (tip == null) {
            Assertions.a(reader, "tip")
          }
          return RequestIssueForecastMutation.PreventionTip(
            tip = tip
          )
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestIssueForecastMutation.PreventionTip) {
    writer.t0("tip")
    Adapters.a.toJson(writer, customScalarAdapters, value.tip)
  }
}
