package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2
import T8.I5_2
import Uc.q_2
import com.jalrirel.android.graphqlapi.internal.InspectBodyDamageMutation
import q1.F_2
import x4.a_2
import x4.c_2
import x4.h_2

object InspectBodyDamageMutation_ResponseAdapter {
  object Data : a_2<InspectBodyDamageMutation.Data> {
    private val RESPONSE_NAMES: List<String> = q_2.g("inspectBodyDamage")

    /**
     * No check follows this loop, so an absent "inspectBodyDamage" yields Data with a null field
     * instead of reaching I5_2.a.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: h_2): InspectBodyDamageMutation.Data {
      var inspectBodyDamage: InspectBodyDamageMutation.InspectBodyDamage? = null
      while (true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> {
            val __adapter1 = c_2.a(c_2.b(InspectBodyDamage, false))
            inspectBodyDamage = __adapter1.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }
      return InspectBodyDamageMutation.Data(inspectBodyDamage = inspectBodyDamage)
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      `value`: InspectBodyDamageMutation.Data
    ) {
      writer.t0("inspectBodyDamage")
      val __adapter1 = c_2.a(c_2.b(InspectBodyDamage, false))
      __adapter1.toJson(writer, customScalarAdapters, value.inspectBodyDamage)
    }
  }

  object InspectBodyDamage : a_2<InspectBodyDamageMutation.InspectBodyDamage> {
    private val RESPONSE_NAMES: List<String> = q_2.g("analysis")

    override fun fromJson(reader: f_2, customScalarAdapters: h_2): InspectBodyDamageMutation.InspectBodyDamage {
      var analysis: InspectBodyDamageMutation.Analysis? = null
      loop@while (true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> {
            analysis = c_2.b(Analysis, false).fromJson(reader, customScalarAdapters)
          }
          else -> break@loop
        }
      }
      // A present "analysis" is required here, even though its parent may be null in Data.
      if (analysis == null) {
        I5_2.a(reader, "analysis")
      }
      return InspectBodyDamageMutation.InspectBodyDamage(analysis = analysis)
    }

    override fun toJson(
      writer: g_2, customScalarAdapters: h_2,
      `value`: InspectBodyDamageMutation.InspectBodyDamage
    ) {
      writer.t0("analysis")
      c_2.b(Analysis, false).toJson(writer, customScalarAdapters, value.analysis)
    }
  }

  object Analysis : a_2<InspectBodyDamageMutation.Analysis> {
    /**
     * Positions in this list are the branch indices below (0 = costDetails through 5 =
     * recommendedFixes). Reordering it would route values into the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = q_2.h(arrayOf("costDetails","costHigh",
        "costLow","damageType","mmy","recommendedFixes"))

    override fun fromJson(reader: f_2, customScalarAdapters: h_2): InspectBodyDamageMutation.Analysis {
      var costDetails: String? = null
      var costHigh: Int? = null
      var costLow: Int? = null
      var damageType: String? = null
      var mmy: String? = null
      var recommendedFixes: ArrayList<String>? = null
      while (true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> {
            val __adapter1 = c_2.a
            // The !! throws a NullPointerException if n() returns null. A key that is present but
            // null fails here, not at the checks after the loop.
            costDetails = reader.n()!!
          }
          1 -> {
            val __adapter1 = c_2.a
            // costHigh and costLow are both read as Int. No ordering between them is enforced
            // here.
            costHigh = reader.nextInt()
          }
          2 -> {
            val __adapter1 = c_2.a
            costLow = reader.nextInt()
          }
          3 -> {
            val __adapter1 = c_2.a
            damageType = reader.n()!!
          }
          // mmy goes through c_2.h instead of a direct n() read and is not checked after the loop,
          // so it may stay null.
          4 -> mmy = c_2.h.fromJson(reader, customScalarAdapters)
          5 -> {
            recommendedFixes = F_2.d(reader)
            val __adapter1 = c_2.a
            while (reader.hasNext()) {
              recommendedFixes.add(__adapter1.fromJson(reader, customScalarAdapters))
            }
            reader.h()
          }
          else -> break
        }
      }
      // Every field except mmy must have appeared. Each one that is missing is passed to I5_2.a
      // with its name.
      if (costDetails == null) {
        I5_2.a(reader, "costDetails")
      }
      if (costHigh == null) {
        I5_2.a(reader, "costHigh")
      }
      if (costLow == null) {
        I5_2.a(reader, "costLow")
      }
      if (damageType == null) {
        I5_2.a(reader, "damageType")
      }
      if (recommendedFixes == null) {
        // An empty recommendedFixes array gives an empty list and passes this check. Only an
        // absent key reaches it.
        I5_2.a(reader, "recommendedFixes")
      }
      return InspectBodyDamageMutation.Analysis(costDetails = costDetails, costHigh = costHigh,
          costLow = costLow, damageType = damageType, mmy = mmy, recommendedFixes =
          recommendedFixes)
    }

    override fun toJson(
      writer: g_2, customScalarAdapters: h_2,
      `value`: InspectBodyDamageMutation.Analysis
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, and mmy is written
      // unconditionally.
      writer.t0("costDetails")
      c_2.a.toJson(writer, customScalarAdapters, value.costDetails)

      writer.t0("costHigh")
      c_2.b.toJson(writer, customScalarAdapters, value.costHigh)

      writer.t0("costLow")
      c_2.b.toJson(writer, customScalarAdapters, value.costLow)

      writer.t0("damageType")
      c_2.a.toJson(writer, customScalarAdapters, value.damageType)

      writer.t0("mmy")
      c_2.h.toJson(writer, customScalarAdapters, value.mmy)

      writer.t0("recommendedFixes")
      val __adapter0=c_2.a

      // List items are written one by one between writer.j() and writer.h().
      writer.j()
      for (__item0 in value.recommendedFixes) {
        __adapter0.toJson(writer, customScalarAdapters, __item0)
      }
      writer.h()
    }
  }
}
