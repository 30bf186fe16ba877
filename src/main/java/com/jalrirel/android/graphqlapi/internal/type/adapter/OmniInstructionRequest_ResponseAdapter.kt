/*
 * Converts OmniInstructionRequest to and from one bare JSON string: fromJson passes the text it
 * reads to safeValueOf, and toJson writes the constant's rawValue.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.OmniInstructionRequest
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

public object OmniInstructionRequest_ResponseAdapter : Adapter<OmniInstructionRequest> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OmniInstructionRequest = OmniInstructionRequest.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OmniInstructionRequest,
  ) {
    writer.value(value.rawValue)
  }
}
