package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2
import T8.I5_2
import Uc.q_2
import com.jalrirel.android.graphqlapi.internal.InspectDashboardMutation
import q1.F_2
import x4.a_2
import x4.c_2
import x4.h_2

object InspectDashboardMutation_ResponseAdapter {
  object Data : a_2<InspectDashboardMutation.Data> {
    private val RESPONSE_NAMES: List<String> = q_2.g("inspectDashboard")

    /**
     * No check follows this loop, so an absent "inspectDashboard" yields Data with a null field.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: h_2): InspectDashboardMutation.Data {
      var inspectDashboard: InspectDashboardMutation.InspectDashboard? = null
      while (true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> {
            val __adapter1 = c_2.a(c_2.b(InspectDashboard, false))
            inspectDashboard = __adapter1.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }
      return InspectDashboardMutation.Data(inspectDashboard = inspectDashboard)
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      `value`: InspectDashboardMutation.Data
    ) {
      writer.t0("inspectDashboard")
      val __adapter1 = c_2.a(c_2.b(InspectDashboard, false))
      __adapter1.toJson(writer, customScalarAdapters, value.inspectDashboard)
    }
  }

  object InspectDashboard : a_2<InspectDashboardMutation.InspectDashboard> {
    private val RESPONSE_NAMES: List<String> = q_2.g("lights")

    override fun fromJson(reader: f_2, customScalarAdapters: h_2): InspectDashboardMutation.InspectDashboard {
      var lights: ArrayList<InspectDashboardMutation.Light>? = null
      loop@while (true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> {
            // An empty "lights" array gives an empty list, which passes the null check below.
            lights = F_2.d(reader)
            val __adapter0 = c_2.b(Light, false)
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
        I5_2.a(reader, "lights")
      }
      return InspectDashboardMutation.InspectDashboard(lights = lights)
    }

    override fun toJson(
      writer: g_2, customScalarAdapters: h_2,
      `value`: InspectDashboardMutation.InspectDashboard
    ) {
      writer.t0("lights")
      val __adapter0=c_2.b(Light, false)

      writer.j()
      for (__item0 in value.lights) {
        __adapter0.toJson(writer, customScalarAdapters, __item0)
      }
      writer.h()
    }
  }

  object Light : a_2<InspectDashboardMutation.Light> {
    /**
     * Branch indices follow this list: 0 description, 1 lightName, 2 repairSteps. Keep the list
     * and the branches in step.
     */
    private val RESPONSE_NAMES: List<String> = q_2.h(arrayOf("description","lightName",
        "repairSteps"))

    override fun fromJson(reader: f_2, customScalarAdapters: h_2): InspectDashboardMutation.Light {
      var description: String? = null
      var lightName: String? = null
      var repairSteps: ArrayList<String>? = null
      while (true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> {
            val __adapter1 = c_2.a
            // The !! throws a NullPointerException if n() returns null, before the later
            // missing-field check is reached.
            description = reader.n()!!
          }
          1 -> {
            val __adapter1 = c_2.a
            lightName = reader.n()!!
          }
          2 -> {
            // repairSteps may end up empty. Only an absent key fails the check below.
            repairSteps = F_2.d(reader)
            val __adapter1 = c_2.a
            while (reader.hasNext()) {
              repairSteps.add(__adapter1.fromJson(reader, customScalarAdapters))
            }
            reader.h()
          }
          else -> break
        }
      }
      // All three fields are required. Each one that is missing is passed to I5_2.a with its name.
      if (description == null) {
        I5_2.a(reader, "description")
      }
      if (lightName == null) {
        I5_2.a(reader, "lightName")
      }
      if (repairSteps == null) {
        I5_2.a(reader, "repairSteps")
      }
      return InspectDashboardMutation.Light(description = description, lightName = lightName,
          repairSteps = repairSteps)
    }

    override fun toJson(
      writer: g_2, customScalarAdapters: h_2,
      `value`: InspectDashboardMutation.Light
    ) {
      // Write order matches RESPONSE_NAMES.
      writer.t0("description")
      c_2.a.toJson(writer, customScalarAdapters, value.description)

      writer.t0("lightName")
      c_2.a.toJson(writer, customScalarAdapters, value.lightName)

      writer.t0("repairSteps")
      val __adapter0=c_2.a

      writer.j()
      for (__item0 in value.repairSteps) {
        __adapter0.toJson(writer, customScalarAdapters, __item0)
      }
      writer.h()
    }
  }
}
