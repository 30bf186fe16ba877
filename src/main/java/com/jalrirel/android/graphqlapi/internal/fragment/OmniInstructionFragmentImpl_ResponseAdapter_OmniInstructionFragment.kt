/*
 * Converts OmniInstructionFragment to and from JSON. fromJson matches each incoming name against
 * RESPONSE_NAMES and stores the value in a nullable local. Once the names run out, it builds the
 * fragment, calling missingField for any of the six fields still null, since none is optional.
 * toJson writes the six names in the same order as RESPONSE_NAMES, with requestType going through
 * OmniInstructionRequest_ResponseAdapter in both directions.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.jalrirel.android.graphqlapi.internal.type.OmniInstructionRequest
import com.jalrirel.android.graphqlapi.internal.type.adapter.OmniInstructionRequest_ResponseAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.missingField

object OmniInstructionFragmentImpl_ResponseAdapter_OmniInstructionFragment : Adapter<OmniInstructionFragment> {
  private val RESPONSE_NAMES = listOf("delayMs", "id", "request", "requestType", "retryCount", "timeout")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OmniInstructionFragment {
    var delayMs: kotlin.Int? = null
    var id: kotlin.Int? = null
    var request: kotlin.String? = null
    var requestType: OmniInstructionRequest? = null
    var retryCount: kotlin.Int? = null
    var timeout: kotlin.Int? = null
    while (true) {
      // Branch numbers are positions in RESPONSE_NAMES, so the list and these branches must change
      // together; a repeated name simply overwrites the earlier value.
      when (reader.selectName(RESPONSE_NAMES)) {
        // delayMs, retryCount and timeout are read as plain JSON ints with no range check here.
        0 -> delayMs = reader.nextInt()
        1 -> id = reader.nextInt()
        2 -> request = reader.nextString()!!
        3 -> requestType = OmniInstructionRequest_ResponseAdapter.fromJson(reader, customScalarAdapters)
        4 -> retryCount = reader.nextInt()
        5 -> timeout = reader.nextInt()
        else -> break
      }
    }
    // For example, a response carrying five of the six keys but no timeout fails here with
    // missingField naming timeout, even if the others are all valid.
    return OmniInstructionFragment(
        delayMs = delayMs ?: missingField(reader, "delayMs"),
        id = id ?: missingField(reader, "id"),
        request = request ?: missingField(reader, "request"),
        requestType = requestType ?: missingField(reader, "requestType"),
        retryCount = retryCount ?: missingField(reader, "retryCount"),
        timeout = timeout ?: missingField(reader, "timeout")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OmniInstructionFragment) {
    writer.name("delayMs")
    IntAdapter.toJson(writer, customScalarAdapters, value.delayMs)
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("request")
    StringAdapter.toJson(writer, customScalarAdapters, value.request)
    writer.name("requestType")
    OmniInstructionRequest_ResponseAdapter.toJson(writer, customScalarAdapters, value.requestType)
    writer.name("retryCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.retryCount)
    writer.name("timeout")
    IntAdapter.toJson(writer, customScalarAdapters, value.timeout)
  }

}
