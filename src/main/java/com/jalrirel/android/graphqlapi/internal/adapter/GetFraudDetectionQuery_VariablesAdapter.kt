/*
 * Writes the two GetFraudDetectionQuery variables as JSON integers into an object the caller has
 * already opened.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.GetFraudDetectionQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter

@Suppress("RedundantVisibilityModifier")
public object GetFraudDetectionQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetFraudDetectionQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // For vehicleId 7 and odometer 12000, the output is "vehicleId":7,"odometer":12000, in that
    // order.
    writer.name("vehicleId")
    IntAdapter.toJson(writer, customScalarAdapters, value.vehicleId)
    writer.name("odometer")
    IntAdapter.toJson(writer, customScalarAdapters, value.odometer)
  }
}
