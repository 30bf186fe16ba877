package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.Assertions

import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation

import q1.F_2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object `RequestIssueForecastMutation_ResponseAdapter$IssueForecast` :
    Adapter<RequestIssueForecastMutation.IssueForecast> {
  /**
   * Indices 0, 1 and 2 in fromJson follow this list's order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("issues", "preventionTips", "reasoning")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestIssueForecastMutation.IssueForecast {
    var issues: kotlin.collections.ArrayList<RequestIssueForecastMutation.Issue>? = null
    var preventionTips: kotlin.collections.ArrayList<RequestIssueForecastMutation.PreventionTip>? = null
    var reasoning: kotlin.String? = null

    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        0 -> {
          // The element adapter is built once per array, not once per element.
          val issueAdapter = Adapters.b(`RequestIssueForecastMutation_ResponseAdapter$Issue`, false)
          issues = F_2.d(reader)
          while (reader.hasNext()) {
            issues.add(issueAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.h()
        }
        1 -> {
          val tipAdapter = Adapters.b(`RequestIssueForecastMutation_ResponseAdapter$PreventionTip`, false)
          preventionTips = F_2.d(reader)
          while (reader.hasNext()) {
            preventionTips.add(tipAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.h()
        }
        // A null from n() fails at !! with NullPointerException, ahead of the checks below.
        2 -> reasoning = reader.n()!!
        else -> {
          if (issues == null) {
            Assertions.a(reader, "issues")
          }
          if (preventionTips == null) {
            Assertions.a(reader, "preventionTips")
          }
          if (reasoning == null) {
            Assertions.a(reader, "reasoning")
          }
          return RequestIssueForecastMutation.IssueForecast(
            issues = issues,
            preventionTips = preventionTips,
            reasoning = reasoning
          )
        }
      }
    }
  }

  /**
   * Keys are written in RESPONSE_NAMES order. Each list is bracketed by j() and h(), even when it
   * is empty.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestIssueForecastMutation.IssueForecast) {
    writer.t0("issues")
    val issueAdapter = Adapters.b(`RequestIssueForecastMutation_ResponseAdapter$Issue`, false)
    writer.j()
    for (item in value.issues) {
      issueAdapter.toJson(writer, customScalarAdapters, item)
    }
    writer.h()
    writer.t0("preventionTips")
    val tipAdapter = Adapters.b(`RequestIssueForecastMutation_ResponseAdapter$PreventionTip`, false)
    writer.j()
    for (item in value.preventionTips) {
      tipAdapter.toJson(writer, customScalarAdapters, item)
    }
    writer.h()
    writer.t0("reasoning")
    Adapters.a.toJson(writer, customScalarAdapters, value.reasoning)
  }
}
