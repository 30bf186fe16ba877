package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2

import T8.I5_2

import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation

import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Holds the single required field tip.
 */
object `RequestIssueForecastMutation_ResponseAdapter$PreventionTip` : a_2<RequestIssueForecastMutation.PreventionTip> {
  private val RESPONSE_NAMES: List<String> = listOf("tip")

  override fun fromJson(reader: f_2, customScalarAdapters: h_2): RequestIssueForecastMutation.PreventionTip {
    var tip: kotlin.String? = null

    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        // A null from n() throws at !!. A key that never appeared is caught by the check below
        // instead.
        0 -> tip = reader.n()!!
        else -> {
          if (tip == null) {
            I5_2.a(reader, "tip")
          }
          return RequestIssueForecastMutation.PreventionTip(
            tip = tip
          )
        }
      }
    }
  }

  override fun toJson(writer: g_2, customScalarAdapters: h_2, value: RequestIssueForecastMutation.PreventionTip) {
    writer.t0("tip")
    c_2.a.toJson(writer, customScalarAdapters, value.tip)
  }
}
