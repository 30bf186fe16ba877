package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Assertions
import kotlin.collections.CollectionsKt
import com.jalrirel.android.graphqlapi.internal.InspectDashboardMutation
import q1.F_2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object InspectDashboardMutation_ResponseAdapter {
  object Data : Adapter<InspectDashboardMutation.Data> {
    private val RESPONSE_NAMES: List<String> = CollectionsKt.g("inspectDashboard")

    /**
     * No check follows this loop, so an absent "inspectDashboard" yields Data with a null field.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InspectDashboardMutation.Data {
      var inspectDashboard: InspectDashboardMutation.InspectDashboard? = null
      while (true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> {
            val __adapter1 = Adapters.a(Adapters.b(InspectDashboard, false))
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
      writer.t0("inspectDashboard")
      val __adapter1 = Adapters.a(Adapters.b(InspectDashboard, false))
      __adapter1.toJson(writer, customScalarAdapters, value.inspectDashboard)
    }
  }

  object InspectDashboard : Adapter<InspectDashboardMutation.InspectDashboard> {
    private val RESPONSE_NAMES: List<String> = CollectionsKt.g("lights")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InspectDashboardMutation.InspectDashboard {
      var lights: ArrayList<InspectDashboardMutation.Light>? = null
      loop@while (true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> {
            // An empty "lights" array gives an empty list, which passes the null check below.
            lights = F_2.d(reader)
            val __adapter0 = Adapters.b(Light, false)
            while (reader.hasNext()) {
              lights.add(__adapter0.fromJson(reader, customScalarAdapters))
            }
            reader.h()
          }
          else -> break@loop
        }
      }
      // Only a "lights" key that never appeared reaches this branch.
      if (lights == null) {
        Assertions.a(reader, "lights")
      }
      return InspectDashboardMutation.InspectDashboard(lights = lights)
    }

    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: InspectDashboardMutation.InspectDashboard
    ) {
      writer.t0("lights")
      val __adapter0=Adapters.b(Light, false)

      writer.j()
      for (__item0 in value.lights) {
        __adapter0.toJson(writer, customScalarAdapters, __item0)
      }
      writer.h()
    }
  }

  object Light : Adapter<InspectDashboardMutation.Light> {
    /**
     * Branch indices follow this list: 0 description, 1 lightName, 2 repairSteps. Keep the list
     * and the branches in step.
     */
    private val RESPONSE_NAMES: List<String> = CollectionsKt.h(arrayOf("description","lightName",
        "repairSteps"))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InspectDashboardMutation.Light {
      var description: String? = null
      var lightName: String? = null
      var repairSteps: ArrayList<String>? = null
      while (true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> {
            val __adapter1 = Adapters.a
            // The !! throws a NullPointerException if n() returns null, before the later
            // missing-field check is reached.
            description = reader.n()!!
          }
          1 -> {
            val __adapter1 = Adapters.a
            lightName = reader.n()!!
          }
          2 -> {
            // repairSteps may end up empty. Only an absent key fails the check below.
            repairSteps = F_2.d(reader)
            val __adapter1 = Adapters.a
            while (reader.hasNext()) {
              repairSteps.add(__adapter1.fromJson(reader, customScalarAdapters))
            }
            reader.h()
          }
          else -> break
        }
      }
      // All three fields are required. Each one that is missing is passed to Assertions.a with its name.
      if (description == null) {
        Assertions.a(reader, "description")
      }
      if (lightName == null) {
        Assertions.a(reader, "lightName")
      }
      if (repairSteps == null) {
        Assertions.a(reader, "repairSteps")
      }
      return InspectDashboardMutation.Light(description = description, lightName = lightName,
          repairSteps = repairSteps)
    }

    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: InspectDashboardMutation.Light
    ) {
      // Write order matches RESPONSE_NAMES.
      writer.t0("description")
      Adapters.a.toJson(writer, customScalarAdapters, value.description)

      writer.t0("lightName")
      Adapters.a.toJson(writer, customScalarAdapters, value.lightName)

      writer.t0("repairSteps")
      val __adapter0=Adapters.a

      writer.j()
      for (__item0 in value.repairSteps) {
        __adapter0.toJson(writer, customScalarAdapters, __item0)
      }
      writer.h()
    }
  }
}
