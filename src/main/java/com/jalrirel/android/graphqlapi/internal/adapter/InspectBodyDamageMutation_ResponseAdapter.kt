/*
 * Converts the InspectBodyDamageMutation response between JSON and its model through one adapter
 * per nesting level. Data holds an optional inspectBodyDamage, InspectBodyDamage holds a required
 * analysis, and Analysis holds the cost, damage and fix fields. Each fromJson matches keys by
 * index with selectName, keeps what it finds in nullable locals, and checks the required ones
 * after the loop. Each toJson writes the same keys in a fixed order, and obj(false) frames each
 * nested object without buffering.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.InspectBodyDamageMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

object InspectBodyDamageMutation_ResponseAdapter {
  object Data : Adapter<InspectBodyDamageMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("inspectBodyDamage")

    /**
     * No check follows this loop, so an absent "inspectBodyDamage" yields Data with a null field
     * instead of reaching missingField.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InspectBodyDamageMutation.Data {
      var inspectBodyDamage: InspectBodyDamageMutation.InspectBodyDamage? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // The nullable() wrapper accepts a JSON null here, which gives a null
            // inspectBodyDamage just as an absent key does.
            val __adapter1 = InspectBodyDamage.obj(false).nullable()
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
      writer.name("inspectBodyDamage")
      // A null inspectBodyDamage is written as a JSON null through the nullable wrapper, so the
      // key is always emitted.
      val __adapter1 = InspectBodyDamage.obj(false).nullable()
      __adapter1.toJson(writer, customScalarAdapters, value.inspectBodyDamage)
    }
  }

  object InspectBodyDamage : Adapter<InspectBodyDamageMutation.InspectBodyDamage> {
    private val RESPONSE_NAMES: List<String> = listOf("analysis")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InspectBodyDamageMutation.InspectBodyDamage {
      var analysis: InspectBodyDamageMutation.Analysis? = null
      loop@while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // There is no nullable() wrapper here, unlike in Data, so analysis is read as a
            // required object.
            analysis = Analysis.obj(false).fromJson(reader, customScalarAdapters)
          }
          else -> break@loop
        }
      }
      // missingField does not return, which is what lets analysis be passed as non-null below.
      if (analysis == null) {
        missingField(reader, "analysis")
      }
      return InspectBodyDamageMutation.InspectBodyDamage(analysis = analysis)
    }

    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: InspectBodyDamageMutation.InspectBodyDamage
    ) {
      writer.name("analysis")
      Analysis.obj(false).toJson(writer, customScalarAdapters, value.analysis)
    }
  }

  object Analysis : Adapter<InspectBodyDamageMutation.Analysis> {
    /**
     * This order fixes the indices matched in fromJson's when branches, from 0 for costDetails
     * through 5 for recommendedFixes.
     */
    private val RESPONSE_NAMES: List<String> = listOf("costDetails", "costHigh", "costLow", "damageType", "mmy", "recommendedFixes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InspectBodyDamageMutation.Analysis {
      var costDetails: String? = null
      var costHigh: Int? = null
      var costLow: Int? = null
      var damageType: String? = null
      var mmy: String? = null
      // Every field starts as null so the checks after the loop can tell an absent key from a
      // present one; a repeated key overwrites the earlier value, and for recommendedFixes it
      // replaces the list.
      var recommendedFixes: ArrayList<String>? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            val __adapter1 = StringAdapter
            // The !! throws a NullPointerException if nextString() returns null. A key that is present but
            // null fails here, not at the checks after the loop.
            costDetails = reader.nextString()!!
          }
          1 -> {
            val __adapter1 = StringAdapter
            // costHigh and costLow are read as JSON numbers with nextInt and stored as Int.
            costHigh = reader.nextInt()
          }
          2 -> {
            val __adapter1 = StringAdapter
            costLow = reader.nextInt()
          }
          3 -> {
            val __adapter1 = StringAdapter
            damageType = reader.nextString()!!
          }
          // mmy goes through NullableStringAdapter instead of a direct nextString() read and is not checked after the loop,
          // so it may stay null.
          4 -> mmy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> {
            reader.beginArray()
            // The list is created on entering the array, so an empty array passes the check below
            // and only an absent key fails it.
            recommendedFixes = ArrayList()
            val __adapter1 = StringAdapter
            while (reader.hasNext()) {
              recommendedFixes.add(__adapter1.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
          }
          else -> break
        }
      }
      // Every field except mmy must have appeared. Each one that is missing is passed to missingField
      // with its name.
      if (costDetails == null) {
        missingField(reader, "costDetails")
      }
      if (costHigh == null) {
        missingField(reader, "costHigh")
      }
      if (costLow == null) {
        missingField(reader, "costLow")
      }
      if (damageType == null) {
        missingField(reader, "damageType")
      }
      if (recommendedFixes == null) {
        missingField(reader, "recommendedFixes")
      }
      // All required values are smart-cast to non-null here; mmy alone may still be null.
      return InspectBodyDamageMutation.Analysis(costDetails = costDetails, costHigh = costHigh,
          costLow = costLow, damageType = damageType, mmy = mmy, recommendedFixes =
          recommendedFixes)
    }

    /**
     * Writes all six keys in the same order as RESPONSE_NAMES; mmy is always written, as a JSON
     * null when it is absent.
     */
    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: InspectBodyDamageMutation.Analysis
    ) {
      writer.name("costDetails")
      StringAdapter.toJson(writer, customScalarAdapters, value.costDetails)

      writer.name("costHigh")
      IntAdapter.toJson(writer, customScalarAdapters, value.costHigh)

      writer.name("costLow")
      IntAdapter.toJson(writer, customScalarAdapters, value.costLow)

      writer.name("damageType")
      StringAdapter.toJson(writer, customScalarAdapters, value.damageType)

      writer.name("mmy")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mmy)

      writer.name("recommendedFixes")
      val __adapter0=StringAdapter

      // List items are written one by one between writer.beginArray() and writer.endArray().
      writer.beginArray()
      for (__item0 in value.recommendedFixes) {
        __adapter0.toJson(writer, customScalarAdapters, __item0)
      }
      writer.endArray()
    }
  }
}
