package com.jalrirel.android.graphqlapi.internal.adapter

import app.compose.HashHelper

import json.JsonReader
import json.JsonWriter

import errors.MissingFields

import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter

/**
 * Adapter for the report itself. vin and date are required; every other field, including each of
 * the eight entry lists, may be null.
 */
object `VehicleHistoryReportQuery_ResponseAdapter$VehicleHistoryReport` : Adapter<VehicleHistoryReportQuery.VehicleHistoryReport> {
    /**
     * Unlike the entry adapters, this list is not alphabetical, but each position is still the
     * branch index in fromJson, from "year" at 0 to "checks" at 13. toJson writes the fields in
     * this same order.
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
     * Required values start null too, so their absence is detected only after the whole object has
     * been read.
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
                0 -> year = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                // vin is read straight from the reader. The !! fails immediately if nextString
                // returns null, instead of waiting for the missing-field check.
                1 -> vin = reader.nextString()!!
                // Each list field is read through HashHelper.readNullableList with its matching
                // entry adapter, and a null result stays null in the report.
                2 -> thefts = HashHelper.readNullableList(Adapters.obj(`VehicleHistoryReportQuery_ResponseAdapter$Theft`, false), reader, customScalarAdapters)
                3 -> salvage = HashHelper.readNullableList(Adapters.obj(`VehicleHistoryReportQuery_ResponseAdapter$Salvage`, false), reader, customScalarAdapters)
                4 -> sales = HashHelper.readNullableList(Adapters.obj(`VehicleHistoryReportQuery_ResponseAdapter$Sale`, false), reader, customScalarAdapters)
                5 -> model = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> make = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> madeIn = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> engine = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                // date follows the same rule as vin: it is read directly and forced non-null.
                9 -> date = reader.nextString()!!
                10 -> accidents = HashHelper.readNullableList(Adapters.obj(`VehicleHistoryReportQuery_ResponseAdapter$Accident`, false), reader, customScalarAdapters)
                11 -> titles = HashHelper.readNullableList(Adapters.obj(`VehicleHistoryReportQuery_ResponseAdapter$Title`, false), reader, customScalarAdapters)
                12 -> jsi = HashHelper.readNullableList(Adapters.obj(`VehicleHistoryReportQuery_ResponseAdapter$Jsi`, false), reader, customScalarAdapters)
                13 -> checks = HashHelper.readNullableList(Adapters.obj(`VehicleHistoryReportQuery_ResponseAdapter$Check`, false), reader, customScalarAdapters)
                else -> {
                    // Reached once selectName returns anything outside 0 to 13. A vin or date key
                    // that never appeared is reported through MissingFields.missingField before
                    // the report is built.
                    if (vin == null) {
                        MissingFields.missingField(reader, "vin")
                    }
                    if (date == null) {
                        MissingFields.missingField(reader, "date")
                    }
                    return VehicleHistoryReportQuery.VehicleHistoryReport(year, vin, thefts, salvage, sales, model, make, madeIn, engine, date, accidents, titles, jsi, checks)
                }
            }
        }
    }

    /**
     * vin and date go through the non-null string adapter, matching their being required when
     * read. The lists use HashHelper.nullableList wrapped around the same entry adapters that
     * fromJson uses.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleHistoryReportQuery.VehicleHistoryReport) {
        writer.name("year")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.year)
        writer.name("vin")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.vin)
        writer.name("thefts")
        HashHelper.nullableList(Adapters.obj(`VehicleHistoryReportQuery_ResponseAdapter$Theft`, false)).toJson(writer, customScalarAdapters, value.thefts)
        writer.name("salvage")
        HashHelper.nullableList(Adapters.obj(`VehicleHistoryReportQuery_ResponseAdapter$Salvage`, false)).toJson(writer, customScalarAdapters, value.salvage)
        writer.name("sales")
        HashHelper.nullableList(Adapters.obj(`VehicleHistoryReportQuery_ResponseAdapter$Sale`, false)).toJson(writer, customScalarAdapters, value.sales)
        writer.name("model")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.model)
        writer.name("make")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.make)
        writer.name("madeIn")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.madeIn)
        writer.name("engine")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.engine)
        writer.name("date")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("accidents")
        HashHelper.nullableList(Adapters.obj(`VehicleHistoryReportQuery_ResponseAdapter$Accident`, false)).toJson(writer, customScalarAdapters, value.accidents)
        writer.name("titles")
        HashHelper.nullableList(Adapters.obj(`VehicleHistoryReportQuery_ResponseAdapter$Title`, false)).toJson(writer, customScalarAdapters, value.titles)
        writer.name("jsi")
        HashHelper.nullableList(Adapters.obj(`VehicleHistoryReportQuery_ResponseAdapter$Jsi`, false)).toJson(writer, customScalarAdapters, value.jsi)
        writer.name("checks")
        HashHelper.nullableList(Adapters.obj(`VehicleHistoryReportQuery_ResponseAdapter$Check`, false)).toJson(writer, customScalarAdapters, value.checks)
    }
}
