/*
 * Parses and writes the forecast object: an issues array, a preventionTips array and a reasoning
 * string, all three required on read. Each issues item goes through the Issue adapter and each tip
 * through the PreventionTip adapter. Both are wrapped with obj(false), so every array element is
 * read or written as a whole JSON object.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField

object RequestIssueForecastMutation_ResponseAdapter_IssueForecast :
    Adapter<RequestIssueForecastMutation.IssueForecast> {
  /**
   * Positions map to the when branches: issues is 0, preventionTips is 1 and reasoning is 2.
   */
  private val RESPONSE_NAMES: List<String> = listOf("issues", "preventionTips", "reasoning")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestIssueForecastMutation.IssueForecast {
    var issues: kotlin.collections.ArrayList<RequestIssueForecastMutation.Issue>? = null
    var preventionTips: kotlin.collections.ArrayList<RequestIssueForecastMutation.PreventionTip>? = null
    var reasoning: kotlin.String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // The wrapped adapter is built once, before the element loop, and reused for every
          // element.
          val issueAdapter = RequestIssueForecastMutation_ResponseAdapter_Issue.obj(false)
          reader.beginArray()
          // The list is assigned before any element is read, so an empty array yields a non-null
          // list that satisfies the issues check. A repeated key replaces the earlier list.
          issues = ArrayList()
          while (reader.hasNext()) {
            issues.add(issueAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
        }
        1 -> {
          val tipAdapter = RequestIssueForecastMutation_ResponseAdapter_PreventionTip.obj(false)
          reader.beginArray()
          preventionTips = ArrayList()
          while (reader.hasNext()) {
            preventionTips.add(tipAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
        }
        // A null from nextString() fails at !! with NullPointerException, ahead of the checks below.
        2 -> reasoning = reader.nextString()!!
        else -> {
          // missingField throws, so only the first absent field is reported. For example, with
          // issues sent as [] and reasoning absent, the failure names reasoning.
          if (issues == null) {
            missingField(reader, "issues")
          }
          if (preventionTips == null) {
            missingField(reader, "preventionTips")
          }
          if (reasoning == null) {
            missingField(reader, "reasoning")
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
   * Keys are written in RESPONSE_NAMES order. Each list is bracketed by beginArray() and endArray(), even when it
   * is empty.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestIssueForecastMutation.IssueForecast) {
    writer.name("issues")
    // Each Issue gets its own braces from obj(false). This object's braces come from the wrapper
    // that RequestIssueForecast applies around this adapter.
    val issueAdapter = RequestIssueForecastMutation_ResponseAdapter_Issue.obj(false)
    writer.beginArray()
    for (item in value.issues) {
      issueAdapter.toJson(writer, customScalarAdapters, item)
    }
    writer.endArray()
    writer.name("preventionTips")
    val tipAdapter = RequestIssueForecastMutation_ResponseAdapter_PreventionTip.obj(false)
    writer.beginArray()
    for (item in value.preventionTips) {
      tipAdapter.toJson(writer, customScalarAdapters, item)
    }
    writer.endArray()
    writer.name("reasoning")
    StringAdapter.toJson(writer, customScalarAdapters, value.reasoning)
  }
}
