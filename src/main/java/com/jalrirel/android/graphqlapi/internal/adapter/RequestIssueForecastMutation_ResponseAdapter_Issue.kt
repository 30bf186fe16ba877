package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.Assertions

import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation

import q1.F_2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object `RequestIssueForecastMutation_ResponseAdapter$Issue` : Adapter<RequestIssueForecastMutation.Issue> {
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

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestIssueForecastMutation.Issue {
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
          val itemAdapter = Adapters.a
          warningSigns = F_2.d(reader)
          while (reader.hasNext()) {
            warningSigns.add(itemAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.h()
        }
        else -> {
          if (costEstimateHigh == null) {
            Assertions.a(reader, "costEstimateHigh")
          }
          if (costEstimateLow == null) {
            Assertions.a(reader, "costEstimateLow")
          }
          if (issueTitle == null) {
            Assertions.a(reader, "issueTitle")
          }
          if (mileageOccursAt == null) {
            Assertions.a(reader, "mileageOccursAt")
          }
          if (moreDetailedInformation == null) {
            Assertions.a(reader, "moreDetailedInformation")
          }
          if (severityRating1To5 == null) {
            Assertions.a(reader, "severityRating1To5")
          }
          if (warningSigns == null) {
            Assertions.a(reader, "warningSigns")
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

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestIssueForecastMutation.Issue) {
    writer.t0("costEstimateHigh")
    Adapters.b.toJson(writer, customScalarAdapters, value.costEstimateHigh)
    writer.t0("costEstimateLow")
    Adapters.b.toJson(writer, customScalarAdapters, value.costEstimateLow)
    writer.t0("issueTitle")
    Adapters.a.toJson(writer, customScalarAdapters, value.issueTitle)
    writer.t0("mileageOccursAt")
    Adapters.b.toJson(writer, customScalarAdapters, value.mileageOccursAt)
    writer.t0("moreDetailedInformation")
    Adapters.a.toJson(writer, customScalarAdapters, value.moreDetailedInformation)
    writer.t0("severityRating1To5")
    Adapters.b.toJson(writer, customScalarAdapters, value.severityRating1To5)
    writer.t0("warningSigns")
    // j() and h() bracket the items, so an empty warningSigns still writes the pair with nothing
    // between.
    writer.j()
    for (item in value.warningSigns) {
      Adapters.a.toJson(writer, customScalarAdapters, item)
    }
    writer.h()
  }
}
