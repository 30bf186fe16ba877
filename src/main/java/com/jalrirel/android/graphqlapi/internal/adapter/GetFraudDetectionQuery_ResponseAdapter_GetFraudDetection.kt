/*
 * Converts one fraud-detection result between response JSON and
 * GetFraudDetectionQuery.GetFraudDetection, accepting its keys in any order and always writing
 * them in one fixed order. fromJson reads names until selectName returns a key outside
 * RESPONSE_NAMES, then builds the object, and only fraud is required. The Data adapter reaches
 * both methods through obj(false).
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.GetFraudDetectionQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.missingField

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "UnusedImport")
public object GetFraudDetectionQuery_ResponseAdapter_GetFraudDetection :
    Adapter<GetFraudDetectionQuery.GetFraudDetection> {
  /**
   * Each name's position is its branch number in fromJson: fraud 0, mileage 1, reason 2, so
   * reordering this list without the branches would put values into the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("fraud", "mileage", "reason")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetFraudDetectionQuery.GetFraudDetection {
    // Only fraud is checked after the loop; mileage and reason may stay null when absent and are
    // passed on as null.
    var _fraud: Boolean? = null
    var _mileage: Int? = null
    var _reason: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Read with nextBoolean, not through a nullable adapter as mileage and reason are.
        0 -> _fraud = reader.nextBoolean()
        // A JSON null gives null here, the same result as an absent key.
        1 -> _mileage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (_fraud == null) {
      missingField(reader, "fraud")
    }
    return GetFraudDetectionQuery.GetFraudDetection(
      fraud = _fraud, 
      mileage = _mileage, 
      reason = _reason
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetFraudDetectionQuery.GetFraudDetection
  ) {
    // All three keys are always written, in the same order as RESPONSE_NAMES.
    writer.name("fraud")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.fraud)

    writer.name("mileage")
    // A null mileage still writes the key with a JSON null, and fromJson reads that back as null.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.mileage)

    writer.name("reason")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
  }
}
