package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Assertions
import kotlin.collections.CollectionsKt
import com.jalrirel.android.graphqlapi.internal.InspectBodyDamageMutation
import q1.F_2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object InspectBodyDamageMutation_ResponseAdapter {
  object Data : Adapter<InspectBodyDamageMutation.Data> {
    private val RESPONSE_NAMES: List<String> = CollectionsKt.g("inspectBodyDamage")

    /**
     * No check follows this loop, so an absent "inspectBodyDamage" yields Data with a null field
     * instead of reaching Assertions.a.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InspectBodyDamageMutation.Data {
      var inspectBodyDamage: InspectBodyDamageMutation.InspectBodyDamage? = null
      while (true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> {
            val __adapter1 = Adapters.a(Adapters.b(InspectBodyDamage, false))
            inspectBodyDamage = __adapter1.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }
      return InspectBodyDamageMutation.Data(inspectBodyDamage = inspectBodyDamage)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InspectBodyDamageMutation.Data
    ) {
      writer.t0("inspectBodyDamage")
      val __adapter1 = Adapters.a(Adapters.b(InspectBodyDamage, false))
      __adapter1.toJson(writer, customScalarAdapters, value.inspectBodyDamage)
    }
  }

  object InspectBodyDamage : Adapter<InspectBodyDamageMutation.InspectBodyDamage> {
    private val RESPONSE_NAMES: List<String> = CollectionsKt.g("analysis")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InspectBodyDamageMutation.InspectBodyDamage {
      var analysis: InspectBodyDamageMutation.Analysis? = null
      loop@while (true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> {
            analysis = Adapters.b(Analysis, false).fromJson(reader, customScalarAdapters)
          }
          else -> break@loop
        }
      }
      // A present "analysis" is required here, even though its parent may be null in Data.
      if (analysis == null) {
        Assertions.a(reader, "analysis")
      }
      return InspectBodyDamageMutation.InspectBodyDamage(analysis = analysis)
    }

    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: InspectBodyDamageMutation.InspectBodyDamage
    ) {
      writer.t0("analysis")
      Adapters.b(Analysis, false).toJson(writer, customScalarAdapters, value.analysis)
    }
  }

  object Analysis : Adapter<InspectBodyDamageMutation.Analysis> {
    /**
     * Positions in this list are the branch indices below (0 = costDetails through 5 =
     * recommendedFixes). Reordering it would route values into the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = CollectionsKt.h(arrayOf("costDetails","costHigh",
        "costLow","damageType","mmy","recommendedFixes"))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InspectBodyDamageMutation.Analysis {
      var costDetails: String? = null
      var costHigh: Int? = null
      var costLow: Int? = null
      var damageType: String? = null
      var mmy: String? = null
      var recommendedFixes: ArrayList<String>? = null
      while (true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> {
            val __adapter1 = Adapters.a
            // The !! throws a NullPointerException if n() returns null. A key that is present but
            // null fails here, not at the checks after the loop.
            costDetails = reader.n()!!
          }
          1 -> {
            val __adapter1 = Adapters.a
            // costHigh and costLow are both read as Int. No ordering between them is enforced
            // here.
            costHigh = reader.nextInt()
          }
          2 -> {
            val __adapter1 = Adapters.a
            costLow = reader.nextInt()
          }
          3 -> {
            val __adapter1 = Adapters.a
            damageType = reader.n()!!
          }
          // mmy goes through Adapters.h instead of a direct n() read and is not checked after the loop,
          // so it may stay null.
          4 -> mmy = Adapters.h.fromJson(reader, customScalarAdapters)
          5 -> {
            recommendedFixes = F_2.d(reader)
            val __adapter1 = Adapters.a
            while (reader.hasNext()) {
              recommendedFixes.add(__adapter1.fromJson(reader, customScalarAdapters))
            }
            reader.h()
          }
          else -> break
        }
      }
      // Every field except mmy must have appeared. Each one that is missing is passed to Assertions.a
      // with its name.
      if (costDetails == null) {
        Assertions.a(reader, "costDetails")
      }
      if (costHigh == null) {
        Assertions.a(reader, "costHigh")
      }
      if (costLow == null) {
        Assertions.a(reader, "costLow")
      }
      if (damageType == null) {
        Assertions.a(reader, "damageType")
      }
      if (recommendedFixes == null) {
        // An empty recommendedFixes array gives an empty list and passes this check. Only an
        // absent key reaches it.
        Assertions.a(reader, "recommendedFixes")
      }
      return InspectBodyDamageMutation.Analysis(costDetails = costDetails, costHigh = costHigh,
          costLow = costLow, damageType = damageType, mmy = mmy, recommendedFixes =
          recommendedFixes)
    }

    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: InspectBodyDamageMutation.Analysis
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, and mmy is written
      // unconditionally.
      writer.t0("costDetails")
      Adapters.a.toJson(writer, customScalarAdapters, value.costDetails)

      writer.t0("costHigh")
      Adapters.b.toJson(writer, customScalarAdapters, value.costHigh)

      writer.t0("costLow")
      Adapters.b.toJson(writer, customScalarAdapters, value.costLow)

      writer.t0("damageType")
      Adapters.a.toJson(writer, customScalarAdapters, value.damageType)

      writer.t0("mmy")
      Adapters.h.toJson(writer, customScalarAdapters, value.mmy)

      writer.t0("recommendedFixes")
      val __adapter0=Adapters.a

      // List items are written one by one between writer.j() and writer.h().
      writer.j()
      for (__item0 in value.recommendedFixes) {
        __adapter0.toJson(writer, customScalarAdapters, __item0)
      }
      writer.h()
    }
  }
}
