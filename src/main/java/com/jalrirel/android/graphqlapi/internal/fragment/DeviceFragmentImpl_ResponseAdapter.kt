/*
 * Reads a device object from a GraphQL JSON response into DeviceFragment and writes one back out.
 * fromJson fills one nullable local per field in a single pass over the object's keys, then builds
 * the data class. toJson emits the same eight names in the same order, using the nullable string
 * adapter for model and notificationId so a null becomes a JSON null.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.missingField

object DeviceFragmentImpl_ResponseAdapter {
  object DeviceFragment: Adapter<com.jalrirel.android.graphqlapi.internal.fragment.DeviceFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.DeviceFragment {
      var appVersion: String? = null
      var environment: String? = null
      var model: String? = null
      var notificationId: String? = null
      var osVersion: String? = null
      var platform: String? = null
      var uniqueId: String? = null
      var userId: Int? = null
      // Each selectName call matches the next key against RESPONSE_NAMES by position, so
      // "osVersion" gives 4, and a result outside 0..7 leaves the loop. Keys may arrive in any
      // order, and a repeated key overwrites the earlier value.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // nextString is typed nullable, so the !! asserts a value for the required string
          // fields. model and notificationId go through NullableStringAdapter instead.
          0 -> appVersion = reader.nextString()!!
          1 -> environment = reader.nextString()!!
          2 -> model = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> notificationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> osVersion = reader.nextString()!!
          5 -> platform = reader.nextString()!!
          6 -> uniqueId = reader.nextString()!!
          7 -> userId = reader.nextInt()
          else -> break
        }
      }
      // A required field never seen in the loop goes to missingField. model and
      // notificationId simply stay null.
      return com.jalrirel.android.graphqlapi.internal.fragment.DeviceFragment(
        appVersion = appVersion ?: missingField(reader, "appVersion"),
        environment = environment ?: missingField(reader, "environment"),
        model = model,
        notificationId = notificationId,
        osVersion = osVersion ?: missingField(reader, "osVersion"),
        platform = platform ?: missingField(reader, "platform"),
        uniqueId = uniqueId ?: missingField(reader, "uniqueId"),
        userId = userId ?: missingField(reader, "userId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.jalrirel.android.graphqlapi.internal.fragment.DeviceFragment,
    ) {
      // No beginObject or endObject is written here, so the object must already be open when
      // toJson is called.
      writer.name("appVersion")
      StringAdapter.toJson(writer, customScalarAdapters, value.appVersion)
      writer.name("environment")
      StringAdapter.toJson(writer, customScalarAdapters, value.environment)
      writer.name("model")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.model)
      writer.name("notificationId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notificationId)
      writer.name("osVersion")
      StringAdapter.toJson(writer, customScalarAdapters, value.osVersion)
      writer.name("platform")
      StringAdapter.toJson(writer, customScalarAdapters, value.platform)
      writer.name("uniqueId")
      StringAdapter.toJson(writer, customScalarAdapters, value.uniqueId)
      writer.name("userId")
      IntAdapter.toJson(writer, customScalarAdapters, value.userId)
    }

    /**
     * Positions here must match the when branches in fromJson. For example, index 7 is userId,
     * which is read with nextInt.
     */
    private val RESPONSE_NAMES: List<String> = listOf("appVersion",
        "environment", "model", "notificationId", "osVersion", "platform", "uniqueId", "userId")
  }
}
