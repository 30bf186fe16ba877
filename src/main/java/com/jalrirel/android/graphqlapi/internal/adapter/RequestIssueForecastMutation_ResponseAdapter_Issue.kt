/*
 * Reads and writes one forecast issue: six required scalars and a required list of warning
 * strings. fromJson fills nullable locals while it walks the object's keys. When the object ends,
 * it checks the locals in declaration order and throws through missingField on the first that was
 * never set. toJson writes the same keys in the same order.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.missingField

object RequestIssueForecastMutation_ResponseAdapter_Issue : Adapter<RequestIssueForecastMutation.Issue> {
  /**
   * A name's position here is the index that selectName returns and the when branch that handles
   * it. For example, issueTitle is 2 and warningSigns is 6, so inserting a name shifts every later
   * branch.
   */
  private val RESPONSE_NAMES: List<String> = listOf("costEstimateHigh",
      "costEstimateLow",
      "issueTitle",
      "mileageOccursAt",
      "moreDetailedInformation",
      "severityRating1To5",
      "warningSigns")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestIssueForecastMutation.Issue {
    // Null means "key not seen yet". A repeated key overwrites the earlier value.
    var costEstimateHigh: Int? = null
    var costEstimateLow: Int? = null
    var issueTitle: kotlin.String? = null
    var mileageOccursAt: Int? = null
    var moreDetailedInformation: kotlin.String? = null
    var severityRating1To5: Int? = null
    var warningSigns: kotlin.collections.ArrayList<kotlin.String>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> costEstimateHigh = reader.nextInt()
        1 -> costEstimateLow = reader.nextInt()
        // The !! throws NullPointerException if nextString() returns null, before the required-field checks
        // below ever run.
        2 -> issueTitle = reader.nextString()!!
        3 -> mileageOccursAt = reader.nextInt()
        4 -> moreDetailedInformation = reader.nextString()!!
        5 -> severityRating1To5 = reader.nextInt()
        6 -> {
          val itemAdapter = StringAdapter
          reader.beginArray()
          // The list is created when the key appears, so an empty JSON array still gives a
          // non-null list that passes the warningSigns check. A repeated key replaces the earlier
          // list.
          warningSigns = ArrayList()
          while (reader.hasNext()) {
            warningSigns.add(itemAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
        }
        else -> {
          // This branch runs once selectName gives no listed index. missingField throws, so only
          // the first absent field in this order is reported; with both costs absent, only
          // costEstimateHigh is named.
          if (costEstimateHigh == null) {
            missingField(reader, "costEstimateHigh")
          }
          if (costEstimateLow == null) {
            missingField(reader, "costEstimateLow")
          }
          if (issueTitle == null) {
            missingField(reader, "issueTitle")
          }
          if (mileageOccursAt == null) {
            missingField(reader, "mileageOccursAt")
          }
          if (moreDetailedInformation == null) {
            missingField(reader, "moreDetailedInformation")
          }
          if (severityRating1To5 == null) {
            missingField(reader, "severityRating1To5")
          }
          if (warningSigns == null) {
            missingField(reader, "warningSigns")
          }
          // Every local has passed its null check by here, which lets it go into Issue as a
          // non-null value.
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

  /**
   * Only the fields are written, not the braces. IssueForecast wraps this adapter with obj(false),
   * and that wrapper supplies the enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestIssueForecastMutation.Issue) {
    writer.name("costEstimateHigh")
    IntAdapter.toJson(writer, customScalarAdapters, value.costEstimateHigh)
    writer.name("costEstimateLow")
    IntAdapter.toJson(writer, customScalarAdapters, value.costEstimateLow)
    writer.name("issueTitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.issueTitle)
    writer.name("mileageOccursAt")
    IntAdapter.toJson(writer, customScalarAdapters, value.mileageOccursAt)
    writer.name("moreDetailedInformation")
    StringAdapter.toJson(writer, customScalarAdapters, value.moreDetailedInformation)
    writer.name("severityRating1To5")
    IntAdapter.toJson(writer, customScalarAdapters, value.severityRating1To5)
    writer.name("warningSigns")
    // beginArray() and endArray() bracket the items, so an empty warningSigns still writes the pair with nothing
    // between.
    writer.beginArray()
    for (item in value.warningSigns) {
      StringAdapter.toJson(writer, customScalarAdapters, item)
    }
    writer.endArray()
  }
}
