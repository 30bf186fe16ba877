/*
 * Converts one theft record between JSON and a VehicleHistoryReportQuery.Theft made of twelve
 * nullable strings. fromJson asks selectName for each key's index in responseNames, reads the
 * value with NullableStringAdapter into the matching local, and builds the Theft once a result
 * outside 0 to 11 ends the loop. toJson writes the twelve keys back in list order. The report
 * adapter uses it for every entry of its thefts list.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter

object VehicleHistoryReportQuery_ResponseAdapter_Theft : Adapter<VehicleHistoryReportQuery.Theft> {
    /**
     * There are twelve keys, indexed 0 to 11: date is 0, dateOfTheft is 2 and theftStatus is 11.
     * The when branches use these positions, so the list and the branches must change together.
     */
    private val responseNames = listOf("date",
            "dateOfRecovery",
            "dateOfTheft",
            "sourceCity",
            "sourceName",
            "sourcePhone",
            "sourceState",
            "sourceWebsite",
            "sourceZip",
            "theftReportedDate",
            "theftReportedState",
            "theftStatus")

    /**
     * Any subset of keys in any order is accepted. For example, an object holding only dateOfTheft
     * and theftStatus goes through branches 2 and 11, and returns a Theft with those two set and
     * the other ten null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleHistoryReportQuery.Theft {
        var date: String? = null
        var dateOfRecovery: String? = null
        var dateOfTheft: String? = null
        var sourceCity: String? = null
        var sourceName: String? = null
        var sourcePhone: String? = null
        var sourceState: String? = null
        var sourceWebsite: String? = null
        var sourceZip: String? = null
        var theftReportedDate: String? = null
        var theftReportedState: String? = null
        var theftStatus: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // date, dateOfRecovery, dateOfTheft and theftReportedDate are separate keys read
                // independently. All stay plain strings, so none is parsed here or checked against
                // another.
                0 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> dateOfRecovery = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> dateOfTheft = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> sourceCity = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> sourceName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> sourcePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> sourceState = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> sourceWebsite = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> sourceZip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> theftReportedDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> theftReportedState = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // A repeated key, here or in any branch, simply overwrites the earlier value, so
                // the last occurrence wins.
                11 -> theftStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return VehicleHistoryReportQuery.Theft(date, dateOfRecovery, dateOfTheft, sourceCity, sourceName, sourcePhone, sourceState, sourceWebsite, sourceZip, theftReportedDate, theftReportedState, theftStatus)
            }
        }
    }

    /**
     * Writes all twelve fields, nulls included, inside an object the caller opens and closes, in
     * the same order as responseNames.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleHistoryReportQuery.Theft) {
        writer.name("date")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("dateOfRecovery")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.dateOfRecovery)
        writer.name("dateOfTheft")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.dateOfTheft)
        writer.name("sourceCity")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceCity)
        writer.name("sourceName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceName)
        writer.name("sourcePhone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourcePhone)
        writer.name("sourceState")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceState)
        writer.name("sourceWebsite")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceWebsite)
        writer.name("sourceZip")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceZip)
        writer.name("theftReportedDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.theftReportedDate)
        writer.name("theftReportedState")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.theftReportedState)
        writer.name("theftStatus")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.theftStatus)
    }
}
