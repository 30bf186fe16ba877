package com.jalrirel.android.graphqlapi.internal.adapter

import json.JsonReader
import json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter

/**
 * Adapter for one salvage entry, with ten nullable string fields and none required.
 */
object `VehicleHistoryReportQuery_ResponseAdapter$Salvage` : Adapter<VehicleHistoryReportQuery.Salvage> {
    /**
     * List positions are the branch numbers in fromJson, from "date" at 0 to "secondaryDamage" at
     * 9. The key "milage" is matched exactly as written, both here and in toJson, so changing its
     * spelling in only one place breaks the round trip.
     */
    private val responseNames = listOf("date",
            "estimatedDamage",
            "estimatedRetailValue",
            "highlights",
            "keysPresent",
            "location",
            "lossType",
            "milage",
            "primaryDamage",
            "secondaryDamage")

    /**
     * Called with the reader inside the salvage object. Absent keys stay null, a duplicated key
     * keeps its last value, and a selectName result outside 0 to 9 returns the entry.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleHistoryReportQuery.Salvage {
        var date: String? = null
        var estimatedDamage: String? = null
        var estimatedRetailValue: String? = null
        var highlights: String? = null
        var keysPresent: String? = null
        var location: String? = null
        var lossType: String? = null
        var milage: String? = null
        var primaryDamage: String? = null
        var secondaryDamage: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> date = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> estimatedDamage = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> estimatedRetailValue = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                // highlights and keysPresent are single strings here, not lists or Booleans.
                3 -> highlights = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> keysPresent = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> location = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> lossType = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> milage = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> primaryDamage = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> secondaryDamage = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return VehicleHistoryReportQuery.Salvage(date, estimatedDamage, estimatedRetailValue, highlights, keysPresent, location, lossType, milage, primaryDamage, secondaryDamage)
            }
        }
    }

    /**
     * Output order matches responseNames, and every name is written even when its value is null.
     * Opening and closing the surrounding object is left to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleHistoryReportQuery.Salvage) {
        writer.name("date")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("estimatedDamage")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.estimatedDamage)
        writer.name("estimatedRetailValue")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.estimatedRetailValue)
        writer.name("highlights")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.highlights)
        writer.name("keysPresent")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.keysPresent)
        writer.name("location")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.location)
        writer.name("lossType")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.lossType)
        writer.name("milage")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.milage)
        writer.name("primaryDamage")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryDamage)
        writer.name("secondaryDamage")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.secondaryDamage)
    }
}
