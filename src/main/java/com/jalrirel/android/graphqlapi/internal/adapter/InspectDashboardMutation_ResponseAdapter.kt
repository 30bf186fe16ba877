/*
 * Converts the InspectDashboardMutation response between JSON and its model through three nested
 * adapters. Data holds an optional inspectDashboard, InspectDashboard holds the required lights
 * array, and each Light holds a description, a name and a list of repair steps. Reading goes from
 * the top down, with each level collecting fields into nullable locals and checking the required
 * ones after its loop. Writing emits the same keys in a fixed order, and obj(false) frames each
 * nested object without buffering.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.InspectDashboardMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

object InspectDashboardMutation_ResponseAdapter {
  object Data : Adapter<InspectDashboardMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("inspectDashboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InspectDashboardMutation.Data {
      var inspectDashboard: InspectDashboardMutation.InspectDashboard? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // A JSON null or an absent key both leave inspectDashboard null, and no missingField
            // check follows for this key.
            val __adapter1 = InspectDashboard.obj(false).nullable()
            inspectDashboard = __adapter1.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }
      return InspectDashboardMutation.Data(inspectDashboard = inspectDashboard)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InspectDashboardMutation.Data
    ) {
      writer.name("inspectDashboard")
      // The nullable wrapper writes a JSON null when inspectDashboard is null, so the key always
      // appears in the output.
      val __adapter1 = InspectDashboard.obj(false).nullable()
      __adapter1.toJson(writer, customScalarAdapters, value.inspectDashboard)
    }
  }

  object InspectDashboard : Adapter<InspectDashboardMutation.InspectDashboard> {
    private val RESPONSE_NAMES: List<String> = listOf("lights")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InspectDashboardMutation.InspectDashboard {
      var lights: ArrayList<InspectDashboardMutation.Light>? = null
      loop@while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            reader.beginArray()
            // The list is created on entering the array, so an empty array gives an empty list and
            // passes the check below.
            lights = ArrayList()
            // A single adapter instance serves every element, and obj(false) opens and closes each
            // element's object around Light.fromJson.
            val __adapter0 = Light.obj(false)
            while (reader.hasNext()) {
              lights.add(__adapter0.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
          }
          else -> break@loop
        }
      }
      if (lights == null) {
        missingField(reader, "lights")
      }
      return InspectDashboardMutation.InspectDashboard(lights = lights)
    }

    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: InspectDashboardMutation.InspectDashboard
    ) {
      writer.name("lights")
      val __adapter0=Light.obj(false)

      writer.beginArray()
      // Lights are written in list order, and obj(false) wraps each one in its own object.
      for (__item0 in value.lights) {
        __adapter0.toJson(writer, customScalarAdapters, __item0)
      }
      writer.endArray()
    }
  }

  object Light : Adapter<InspectDashboardMutation.Light> {
    /**
     * The indices 0, 1 and 2 in fromJson's when follow this order: description, lightName,
     * repairSteps.
     */
    private val RESPONSE_NAMES: List<String> = listOf("description", "lightName", "repairSteps")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InspectDashboardMutation.Light {
      var description: String? = null
      var lightName: String? = null
      var repairSteps: ArrayList<String>? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            val __adapter1 = StringAdapter
            // The !! throws a NullPointerException if nextString() returns null, before the later
            // missing-field check is reached.
            description = reader.nextString()!!
          }
          1 -> {
            val __adapter1 = StringAdapter
            lightName = reader.nextString()!!
          }
          2 -> {
            reader.beginArray()
            repairSteps = ArrayList()
            val __adapter1 = StringAdapter
            while (reader.hasNext()) {
              // Each step is parsed by StringAdapter in array order, so repairSteps keeps the
              // order the response gives.
              repairSteps.add(__adapter1.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
          }
          else -> break
        }
      }
      // All three fields are required. Each one that is missing is passed to missingField with its name.
      if (description == null) {
        missingField(reader, "description")
      }
      if (lightName == null) {
        missingField(reader, "lightName")
      }
      if (repairSteps == null) {
        missingField(reader, "repairSteps")
      }
      // description, lightName and repairSteps are non-null here because missingField does not
      // return.
      return InspectDashboardMutation.Light(description = description, lightName = lightName,
          repairSteps = repairSteps)
    }

    /**
     * Writes the keys in RESPONSE_NAMES order and emits repairSteps one element at a time, so an
     * empty list becomes [].
     */
    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: InspectDashboardMutation.Light
    ) {
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("lightName")
      StringAdapter.toJson(writer, customScalarAdapters, value.lightName)

      writer.name("repairSteps")
      val __adapter0=StringAdapter

      writer.beginArray()
      for (__item0 in value.repairSteps) {
        __adapter0.toJson(writer, customScalarAdapters, __item0)
      }
      writer.endArray()
    }
  }
}
