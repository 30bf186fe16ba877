/*
 * Converts BeforeVehicleCacheFragment to and from JSON with Apollo's JsonReader and JsonWriter.
 * The outer adapter matches field names through selectName, passes sensorContext to
 * Hardware_ResponseAdapter and passes each array element to the BeforeVehicle adapter wrapped by
 * obj(true). The BeforeVehicle adapter reads __typename, rewinds, then lets the
 * OmniInstructionFragment adapter read the same object again. The typename and the fragment fields
 * therefore come from one JSON object and are written back into one object.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.Hardware
import com.jalrirel.android.graphqlapi.internal.type.adapter.Hardware_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField

object BeforeVehicleCacheFragmentImpl_ResponseAdapter {
  object BeforeVehicleCacheFragment :
      Adapter<com.jalrirel.android.graphqlapi.internal.fragment.BeforeVehicleCacheFragment> {
    /**
     * Index positions matter: selectName returns 0 for "sensorContext" and 1 for "beforeVehicle",
     * matching the when branches below.
     */
    private val RESPONSE_NAMES = listOf("sensorContext", "beforeVehicle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.BeforeVehicleCacheFragment {
      var sensorContext: Hardware? = null
      var beforeVehicle: MutableList<com.jalrirel.android.graphqlapi.internal.fragment.BeforeVehicleCacheFragment.BeforeVehicle>? = null
      // Any result other than 0 or 1 ends the loop, including the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If a name appears twice, the later value overwrites the earlier one.
          0 -> sensorContext = Hardware_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> {
            // The obj() wrapper around BeforeVehicle is built anew on each read and each write.
            val adapter = BeforeVehicle.obj(true)
            // An empty JSON array yields an empty list, which counts as present, not missing.
            reader.beginArray()
            val list: MutableList<com.jalrirel.android.graphqlapi.internal.fragment.BeforeVehicleCacheFragment.BeforeVehicle> = ArrayList()
            while (reader.hasNext()) {
              list.add(adapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
            beforeVehicle = list
          }
          else -> break
        }
      }
      // A field never met in the loop stays null, and its name goes to missingField instead of building
      // with a null.
      return com.jalrirel.android.graphqlapi.internal.fragment.BeforeVehicleCacheFragment(
        sensorContext ?: missingField(reader, "sensorContext"),
        beforeVehicle ?: missingField(reader, "beforeVehicle"),
      )
    }

    /**
     * Writes only names and values, with no beginObject or endObject, so the caller owns the
     * surrounding object; fields go out in the order sensorContext, beforeVehicle.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.jalrirel.android.graphqlapi.internal.fragment.BeforeVehicleCacheFragment) {
      writer.name("sensorContext")
      Hardware_ResponseAdapter.toJson(writer, customScalarAdapters, value.sensorContext)

      writer.name("beforeVehicle")
      // The true argument asks obj to buffer each element, which the BeforeVehicle adapter relies
      // on when it calls rewind.
      val adapter = BeforeVehicle.obj(true)
      writer.beginArray()
      for (item in value.beforeVehicle) {
        adapter.toJson(writer, customScalarAdapters, item)
      }
      writer.endArray()
    }
  }

  object BeforeVehicle :
      Adapter<com.jalrirel.android.graphqlapi.internal.fragment.BeforeVehicleCacheFragment.BeforeVehicle> {
    /**
     * Only __typename is matched here; the fragment adapter picks up the other keys after the
     * rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.jalrirel.android.graphqlapi.internal.fragment.BeforeVehicleCacheFragment.BeforeVehicle {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nextString()!! throws if the JSON value is null rather than storing a null typename.
          0 -> typename = reader.nextString()!!
          else -> break
        }
      }
      // rewind runs after the __typename loop and before the same reader goes to the fragment adapter.
      // Moving either step changes what that adapter reads.
      reader.rewind()
      // Reads from the start of the same object, so it sees __typename again along with its own
      // fields.
      val omniInstructionFragment = OmniInstructionFragmentImpl_ResponseAdapter_OmniInstructionFragment.fromJson(reader, customScalarAdapters)
      return com.jalrirel.android.graphqlapi.internal.fragment.BeforeVehicleCacheFragment.BeforeVehicle(
        typename ?: missingField(reader, "__typename"),
        omniInstructionFragment,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.jalrirel.android.graphqlapi.internal.fragment.BeforeVehicleCacheFragment.BeforeVehicle) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written straight after __typename into the same object, not into a
      // nested one.
      OmniInstructionFragmentImpl_ResponseAdapter_OmniInstructionFragment.toJson(writer, customScalarAdapters,
          value.omniInstructionFragment)
    }
  }
}
