package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2

import T8.I5_2

import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation

import q1.F_2

import x4.a_2
import x4.c_2
import x4.h_2

object `RequestIssueForecastMutation_ResponseAdapter$IssueForecast` :
    a_2<RequestIssueForecastMutation.IssueForecast> {
  /**
   * Indices 0, 1 and 2 in fromJson follow this list's order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("issues", "preventionTips", "reasoning")

  override fun fromJson(reader: f_2, customScalarAdapters: h_2): RequestIssueForecastMutation.IssueForecast {
    var issues: kotlin.collections.ArrayList<RequestIssueForecastMutation.Issue>? = null
    var preventionTips: kotlin.collections.ArrayList<RequestIssueForecastMutation.PreventionTip>? = null
    var reasoning: kotlin.String? = null

    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        0 -> {
          // The element adapter is built once per array, not once per element.
          val issueAdapter = c_2.b(`RequestIssueForecastMutation_ResponseAdapter$Issue`, false)
          issues = F_2.d(reader)
          while (reader.hasNext()) {
            issues.add(issueAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.h()
        }
        1 -> {
          val tipAdapter = c_2.b(`RequestIssueForecastMutation_ResponseAdapter$PreventionTip`, false)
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
            I5_2.a(reader, "issues")
          }
          if (preventionTips == null) {
            I5_2.a(reader, "preventionTips")
          }
          if (reasoning == null) {
            I5_2.a(reader, "reasoning")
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
  override fun toJson(writer: g_2, customScalarAdapters: h_2, value: RequestIssueForecastMutation.IssueForecast) {
    writer.t0("issues")
    val issueAdapter = c_2.b(`RequestIssueForecastMutation_ResponseAdapter$Issue`, false)
    writer.j()
    for (item in value.issues) {
      issueAdapter.toJson(writer, customScalarAdapters, item)
    }
    writer.h()
    writer.t0("preventionTips")
    val tipAdapter = c_2.b(`RequestIssueForecastMutation_ResponseAdapter$PreventionTip`, false)
    writer.j()
    for (item in value.preventionTips) {
      tipAdapter.toJson(writer, customScalarAdapters, item)
    }
    writer.h()
    writer.t0("reasoning")
    c_2.a.toJson(writer, customScalarAdapters, value.reasoning)
  }
}
