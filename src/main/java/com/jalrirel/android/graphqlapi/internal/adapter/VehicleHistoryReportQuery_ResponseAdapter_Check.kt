/*
 * Converts one check record between JSON and a VehicleHistoryReportQuery.Check made of six
 * nullable strings. fromJson reads keys in any order through selectName into locals indexed by
 * responseNames, and builds the Check when a result outside 0 to 5 ends the loop. toJson writes
 * the six keys back in the same order. Every field is optional, so missing keys and JSON nulls
 * both give null.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter

object VehicleHistoryReportQuery_ResponseAdapter_Check : Adapter<VehicleHistoryReportQuery.Check> {
    /**
     * A name's index in this list is its branch number in fromJson: brandCode is 0 and date is 5.
     */
    private val responseNames = listOf("brandCode",
            "brandTitle",
            "branderCode",
            "branderName",
            "branderType",
            "date")

    /**
     * A repeated key keeps the last value read. An empty object returns a Check whose six fields
     * are all null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleHistoryReportQuery.Check {
        var brandCode: String? = null
        var brandTitle: String? = null
        var branderCode: String? = null
        var branderName: String? = null
        var branderType: String? = null
        var date: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> brandCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> brandTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> branderCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> branderName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> branderType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return VehicleHistoryReportQuery.Check(brandCode, brandTitle, branderCode, branderName, branderType, date)
            }
        }
    }

    /**
     * Writes each field as a name followed by a value, null or not, without opening or closing the
     * enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleHistoryReportQuery.Check) {
        writer.name("brandCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.brandCode)
        writer.name("brandTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.brandTitle)
        writer.name("branderCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.branderCode)
        writer.name("branderName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.branderName)
        writer.name("branderType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.branderType)
        writer.name("date")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
    }
}
