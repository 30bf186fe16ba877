/*
 * Converts the report object itself between JSON and a
 * VehicleHistoryReportQuery.VehicleHistoryReport, and ties together the entry adapters for thefts,
 * salvage, sales, accidents, titles, jsi and checks. fromJson reads the scalar fields directly and
 * hands each list field to its entry adapter; toJson mirrors that. vin and date are the two
 * required fields: they are read with nextString and checked once the loop ends, while every other
 * field may be absent. Data's adapter reaches this one through obj(false).
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField

object VehicleHistoryReportQuery_ResponseAdapter_VehicleHistoryReport : Adapter<VehicleHistoryReportQuery.VehicleHistoryReport> {
    /**
     * Unlike the entry adapters, this list is not alphabetical. The branch numbers follow the
     * positions here, so year is 0, vin is 1, date is 9 and checks is 13, and any change to the
     * order must renumber the branches.
     */
    private val responseNames = listOf("year",
            "vin",
            "thefts",
            "salvage",
            "sales",
            "model",
            "make",
            "madeIn",
            "engine",
            "date",
            "accidents",
            "titles",
            "jsi",
            "checks")

    /**
     * Keys may arrive in any order, and a repeated key keeps the value read last. So {"vin": "v",
     * "date": "d"} on its own is enough to build a report with every other field null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleHistoryReportQuery.VehicleHistoryReport {
        var year: String? = null
        var vin: String? = null
        var thefts: List<VehicleHistoryReportQuery.Theft>? = null
        var salvage: List<VehicleHistoryReportQuery.Salvage>? = null
        var sales: List<VehicleHistoryReportQuery.Sale>? = null
        var model: String? = null
        var make: String? = null
        var madeIn: String? = null
        var engine: String? = null
        var date: String? = null
        var accidents: List<VehicleHistoryReportQuery.Accident>? = null
        var titles: List<VehicleHistoryReportQuery.Title>? = null
        var jsi: List<VehicleHistoryReportQuery.Jsi>? = null
        var checks: List<VehicleHistoryReportQuery.Check>? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> year = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // vin is read with nextString directly rather than through NullableStringAdapter.
                // The !! turns a null from nextString into a NullPointerException instead of
                // storing it, so vin can only be null afterwards if its key never appeared.
                1 -> vin = reader.nextString()!!
                // Each list field is read through list().nullable() with its matching
                // entry adapter, and a null result stays null in the report.
                2 -> thefts = VehicleHistoryReportQuery_ResponseAdapter_Theft.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                3 -> salvage = VehicleHistoryReportQuery_ResponseAdapter_Salvage.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                4 -> sales = VehicleHistoryReportQuery_ResponseAdapter_Sale.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                5 -> model = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> make = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> madeIn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> engine = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Same rule as vin: date is read with nextString()!!, so it ends up either a
                // string or an exception.
                9 -> date = reader.nextString()!!
                10 -> accidents = VehicleHistoryReportQuery_ResponseAdapter_Accident.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                11 -> titles = VehicleHistoryReportQuery_ResponseAdapter_Title.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                12 -> jsi = VehicleHistoryReportQuery_ResponseAdapter_Jsi.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                13 -> checks = VehicleHistoryReportQuery_ResponseAdapter_Check.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    // Reached once selectName returns anything outside 0 to 13. A vin or date key
                    // that never appeared is reported through missingField before
                    // the report is built.
                    if (vin == null) {
                        // missingField raises an error instead of returning. With both keys absent
                        // only vin is reported, and the constructor below is reached only once
                        // both have values.
                        missingField(reader, "vin")
                    }
                    if (date == null) {
                        missingField(reader, "date")
                    }
                    return VehicleHistoryReportQuery.VehicleHistoryReport(year, vin, thefts, salvage, sales, model, make, madeIn, engine, date, accidents, titles, jsi, checks)
                }
            }
        }
    }

    /**
     * vin and date go through the non-null string adapter, matching their being required when
     * read. The lists use list().nullable() wrapped around the same entry adapters that
     * fromJson uses.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleHistoryReportQuery.VehicleHistoryReport) {
        writer.name("year")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.year)
        writer.name("vin")
        // StringAdapter takes a non-null value, in line with the vin that fromJson requires.
        StringAdapter.toJson(writer, customScalarAdapters, value.vin)
        writer.name("thefts")
        VehicleHistoryReportQuery_ResponseAdapter_Theft.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.thefts)
        writer.name("salvage")
        VehicleHistoryReportQuery_ResponseAdapter_Salvage.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.salvage)
        writer.name("sales")
        VehicleHistoryReportQuery_ResponseAdapter_Sale.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.sales)
        writer.name("model")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.model)
        writer.name("make")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.make)
        writer.name("madeIn")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.madeIn)
        writer.name("engine")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.engine)
        writer.name("date")
        StringAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("accidents")
        VehicleHistoryReportQuery_ResponseAdapter_Accident.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.accidents)
        writer.name("titles")
        VehicleHistoryReportQuery_ResponseAdapter_Title.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.titles)
        writer.name("jsi")
        VehicleHistoryReportQuery_ResponseAdapter_Jsi.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.jsi)
        writer.name("checks")
        // All fourteen keys are written, and absent lists and optional strings go out as JSON
        // null. The enclosing object is opened and closed by the caller.
        VehicleHistoryReportQuery_ResponseAdapter_Check.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.checks)
    }
}
