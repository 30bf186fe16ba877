package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2

import T8.I5_2

import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation

import q1.F_2

import x4.a_2
import x4.c_2
import x4.h_2

object `RequestIssueForecastMutation_ResponseAdapter$Issue` : a_2<RequestIssueForecastMutation.Issue> {
  /**
   * Each index handled in fromJson is a position in this list, and toJson writes the keys in this
   * same order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("costEstimateHigh",
      "costEstimateLow",
      "issueTitle",
      "mileageOccursAt",
      "moreDetailedInformation",
      "severityRating1To5",
      "warningSigns")

  override fun fromJson(reader: f_2, customScalarAdapters: h_2): RequestIssueForecastMutation.Issue {
    var costEstimateHigh: Int? = null
    var costEstimateLow: Int? = null
    var issueTitle: kotlin.String? = null
    var mileageOccursAt: Int? = null
    var moreDetailedInformation: kotlin.String? = null
    var severityRating1To5: Int? = null
    var warningSigns: kotlin.collections.ArrayList<kotlin.String>? = null

    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        0 -> costEstimateHigh = reader.nextInt()
        1 -> costEstimateLow = reader.nextInt()
        // The !! throws NullPointerException if n() returns null, before the required-field checks
        // below ever run.
        2 -> issueTitle = reader.n()!!
        3 -> mileageOccursAt = reader.nextInt()
        4 -> moreDetailedInformation = reader.n()!!
        // Any Int is accepted. Nothing here holds the value to 1 to 5.
        5 -> severityRating1To5 = reader.nextInt()
        // An empty array still leaves warningSigns as a non-null list, so it passes the
        // missing-field check with zero items.
        6 -> {
          // One item adapter serves every element, and items keep their arrival order.
          val itemAdapter = c_2.a
          warningSigns = F_2.d(reader)
          while (reader.hasNext()) {
            warningSigns.add(itemAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.h()
        }
        else -> {
          if (costEstimateHigh == null) {
            I5_2.a(reader, "costEstimateHigh")
          }
          if (costEstimateLow == null) {
            I5_2.a(reader, "costEstimateLow")
          }
          if (issueTitle == null) {
            I5_2.a(reader, "issueTitle")
          }
          if (mileageOccursAt == null) {
            I5_2.a(reader, "mileageOccursAt")
          }
          if (moreDetailedInformation == null) {
            I5_2.a(reader, "moreDetailedInformation")
          }
          if (severityRating1To5 == null) {
            I5_2.a(reader, "severityRating1To5")
          }
          if (warningSigns == null) {
            I5_2.a(reader, "warningSigns")
          }
          return RequestIssueForecastMutation.Issue(
            costEstimateHigh = costEstimateHigh,
            costEstimateLow = costEstimateLow,
            issueTitle = issueTitle,
            mileageOccursAt = mileageOccursAt,
            moreDetailedInformation = moreDetailedInformation,
            severityRating1To5 = severityRating1To5,
            warningSigns = warningSigns
          )
        }
      }
    }
  }

  override fun toJson(writer: g_2, customScalarAdapters: h_2, value: RequestIssueForecastMutation.Issue) {
    writer.t0("costEstimateHigh")
    c_2.b.toJson(writer, customScalarAdapters, value.costEstimateHigh)
    writer.t0("costEstimateLow")
    c_2.b.toJson(writer, customScalarAdapters, value.costEstimateLow)
    writer.t0("issueTitle")
    c_2.a.toJson(writer, customScalarAdapters, value.issueTitle)
    writer.t0("mileageOccursAt")
    c_2.b.toJson(writer, customScalarAdapters, value.mileageOccursAt)
    writer.t0("moreDetailedInformation")
    c_2.a.toJson(writer, customScalarAdapters, value.moreDetailedInformation)
    writer.t0("severityRating1To5")
    c_2.b.toJson(writer, customScalarAdapters, value.severityRating1To5)
    writer.t0("warningSigns")
    // j() and h() bracket the items, so an empty warningSigns still writes the pair with nothing
    // between.
    writer.j()
    for (item in value.warningSigns) {
      c_2.a.toJson(writer, customScalarAdapters, item)
    }
    writer.h()
  }
}
