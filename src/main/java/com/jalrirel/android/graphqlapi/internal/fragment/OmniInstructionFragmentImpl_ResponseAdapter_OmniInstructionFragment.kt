package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import checks.Assertions
import com.jalrirel.android.graphqlapi.internal.type.OmniInstructionRequest
import com.jalrirel.android.graphqlapi.internal.type.adapter.OmniInstructionRequest_ResponseAdapter
import json.JsonReader
import json.JsonWriter

object `OmniInstructionFragmentImpl_ResponseAdapter$OmniInstructionFragment` : Adapter<OmniInstructionFragment> {
  /**
   * Each name's index is its branch number in fromJson, so they must change together.
   */
  private val RESPONSE_NAMES = listOf("delayMs", "id", "request", "requestType", "retryCount", "timeout")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OmniInstructionFragment {
    var delayMs: kotlin.Int? = null
    var id: kotlin.Int? = null
    var request: kotlin.String? = null
    var requestType: OmniInstructionRequest? = null
    var retryCount: kotlin.Int? = null
    var timeout: kotlin.Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> delayMs = reader.nextInt()
        1 -> id = reader.nextInt()
        // A JSON null fails on the `!!` instead of being reported as a missing field.
        2 -> request = reader.nextString()!!
        3 -> requestType = OmniInstructionRequest_ResponseAdapter.fromJson(reader, customScalarAdapters)
        4 -> retryCount = reader.nextInt()
        5 -> timeout = reader.nextInt()
        else -> break
      }
    }
    // All six fields are required, and the first one absent is reported by name.
    return OmniInstructionFragment(
        delayMs = delayMs ?: Assertions.missingField(reader, "delayMs"),
        id = id ?: Assertions.missingField(reader, "id"),
        request = request ?: Assertions.missingField(reader, "request"),
        requestType = requestType ?: Assertions.missingField(reader, "requestType"),
        retryCount = retryCount ?: Assertions.missingField(reader, "retryCount"),
        timeout = timeout ?: Assertions.missingField(reader, "timeout")
    )
  }

  /**
   * Fields are written in RESPONSE_NAMES order, and every one always appears.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OmniInstructionFragment) {
    writer.name("delayMs")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.delayMs)
    writer.name("id")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("request")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.request)
    writer.name("requestType")
    OmniInstructionRequest_ResponseAdapter.toJson(writer, customScalarAdapters, value.requestType)
    writer.name("retryCount")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.retryCount)
    writer.name("timeout")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.timeout)
  }

}
