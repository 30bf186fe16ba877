/*
 * Converts the AddOmniScanResult enum to and from its JSON string form. Reading takes the next
 * string and maps it through safeValueOf, and writing emits the enum's rawValue, so a value
 * round-trips as the same string.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.type.AddOmniScanResult
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AddOmniScanResult_ResponseAdapter : Adapter<AddOmniScanResult> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddOmniScanResult {
    // The !! makes a JSON null fail here instead of yielding a null enum.
    val value = reader.nextString()!!
    return AddOmniScanResult.safeValueOf(value)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddOmniScanResult,
  ) {
    writer.value(value.rawValue)
  }
}
