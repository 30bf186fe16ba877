/*
 * Converts one title record between JSON and a VehicleHistoryReportQuery.Title. Unlike the other
 * entry adapters, one field, current, is a nullable Boolean read and written through
 * NullableBooleanAdapter; the other five are nullable strings. fromJson stores values by their
 * index in responseNames and returns when selectName gives a result outside 0 to 5. toJson writes
 * the six keys in that order.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter

object VehicleHistoryReportQuery_ResponseAdapter_Title : Adapter<VehicleHistoryReportQuery.Title> {
    private val responseNames = listOf("current",
            "date",
            "meter",
            "meterUnit",
            "state",
            "vin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleHistoryReportQuery.Title {
        // current stays null, not false, when the key is absent or holds JSON null, so a Title can
        // carry true, false or null.
        var current: Boolean? = null
        var date: String? = null
        var meter: String? = null
        var meterUnit: String? = null
        var state: String? = null
        var vin: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> current = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> meter = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> meterUnit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // meter is read as a string like the rest, so a reading and its meterUnit stay
                // text and are not combined here.
                5 -> vin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return VehicleHistoryReportQuery.Title(current, date, meter, meterUnit, state, vin)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleHistoryReportQuery.Title) {
        writer.name("current")
        // The adapter for a field must match between fromJson and toJson; current uses the Boolean
        // one in both.
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.current)
        writer.name("date")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("meter")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.meter)
        writer.name("meterUnit")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.meterUnit)
        writer.name("state")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("vin")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.vin)
    }
}
