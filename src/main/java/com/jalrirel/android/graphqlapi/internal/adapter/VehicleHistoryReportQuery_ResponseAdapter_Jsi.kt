/*
 * Converts one record of the jsi list between JSON and a VehicleHistoryReportQuery.Jsi made of ten
 * nullable strings. fromJson pulls keys in any order with selectName and stores each value in the
 * local whose index matches the key's position in responseNames. It returns the Jsi when
 * selectName yields a result outside 0 to 9. toJson emits the same ten keys in list order. The
 * report adapter uses this adapter for each entry of its jsi list.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter

object VehicleHistoryReportQuery_ResponseAdapter_Jsi : Adapter<VehicleHistoryReportQuery.Jsi> {
    /**
     * Positions fix the branch numbers: branderCity is 0, date is 6 and vehicleDisposition is 9.
     * Changing this list means renumbering the branches to match.
     */
    private val responseNames = listOf("branderCity",
            "branderCode",
            "branderEmail",
            "branderName",
            "branderPhone",
            "branderState",
            "date",
            "intendedForExport",
            "recordType",
            "vehicleDisposition")

    /**
     * No key is required. An empty object returns a Jsi with all ten fields null, and a key seen
     * twice keeps its second value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleHistoryReportQuery.Jsi {
        var branderCity: String? = null
        var branderCode: String? = null
        var branderEmail: String? = null
        var branderName: String? = null
        var branderPhone: String? = null
        var branderState: String? = null
        var date: String? = null
        var intendedForExport: String? = null
        var recordType: String? = null
        var vehicleDisposition: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> branderCity = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> branderCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> branderEmail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> branderName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> branderPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> branderState = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // intendedForExport is read as a string like every other field, so whatever text
                // the JSON holds is kept as is, and no true/false conversion happens here.
                7 -> intendedForExport = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> recordType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> vehicleDisposition = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return VehicleHistoryReportQuery.Jsi(branderCity, branderCode, branderEmail, branderName, branderPhone, branderState, date, intendedForExport, recordType, vehicleDisposition)
            }
        }
    }

    /**
     * Writes ten name/value pairs into an object opened by the caller. Null fields are written as
     * JSON null rather than skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleHistoryReportQuery.Jsi) {
        writer.name("branderCity")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.branderCity)
        writer.name("branderCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.branderCode)
        writer.name("branderEmail")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.branderEmail)
        writer.name("branderName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.branderName)
        writer.name("branderPhone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.branderPhone)
        writer.name("branderState")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.branderState)
        writer.name("date")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("intendedForExport")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.intendedForExport)
        writer.name("recordType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.recordType)
        writer.name("vehicleDisposition")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.vehicleDisposition)
    }
}
