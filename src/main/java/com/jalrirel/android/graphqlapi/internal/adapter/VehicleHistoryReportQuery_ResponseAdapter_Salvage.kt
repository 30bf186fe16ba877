/*
 * Converts one salvage record between JSON and a VehicleHistoryReportQuery.Salvage made of ten
 * nullable strings. fromJson takes keys in any order and uses each key's position in responseNames
 * to choose which local receives the value. It returns the Salvage when selectName gives a result
 * outside 0 to 9. toJson writes the ten fields back in that same order. The report adapter applies
 * it to every entry of the salvage list.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter

object VehicleHistoryReportQuery_ResponseAdapter_Salvage : Adapter<VehicleHistoryReportQuery.Salvage> {
    /**
     * The key milage must match the JSON exactly as spelled here. A key spelled any other way does
     * not map to index 7, so its value never reaches the milage field.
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
     * An empty object yields a Salvage with all fields null. If a key repeats, the later value
     * replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleHistoryReportQuery.Salvage {
        var date: String? = null
        var estimatedDamage: String? = null
        var estimatedRetailValue: String? = null
        var highlights: String? = null
        // keysPresent is kept as a string like the rest, with no conversion to a boolean.
        var keysPresent: String? = null
        var location: String? = null
        var lossType: String? = null
        var milage: String? = null
        var primaryDamage: String? = null
        var secondaryDamage: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> estimatedDamage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> estimatedRetailValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> highlights = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> keysPresent = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> location = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> lossType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> milage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> primaryDamage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> secondaryDamage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return VehicleHistoryReportQuery.Salvage(date, estimatedDamage, estimatedRetailValue, highlights, keysPresent, location, lossType, milage, primaryDamage, secondaryDamage)
            }
        }
    }

    /**
     * Writes names and values only, in responseNames order, with null fields written as JSON null;
     * the caller opens and closes the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleHistoryReportQuery.Salvage) {
        writer.name("date")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("estimatedDamage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.estimatedDamage)
        writer.name("estimatedRetailValue")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.estimatedRetailValue)
        writer.name("highlights")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.highlights)
        writer.name("keysPresent")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.keysPresent)
        writer.name("location")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.location)
        writer.name("lossType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lossType)
        writer.name("milage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.milage)
        writer.name("primaryDamage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryDamage)
        writer.name("secondaryDamage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondaryDamage)
    }
}
