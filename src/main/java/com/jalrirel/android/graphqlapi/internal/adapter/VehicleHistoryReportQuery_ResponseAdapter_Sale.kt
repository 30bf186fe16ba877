/*
 * Converts one sale record between JSON and a VehicleHistoryReportQuery.Sale made of ten nullable
 * strings. fromJson matches each incoming key against responseNames and reads its value with
 * NullableStringAdapter into the local with the same index. It builds the Sale once selectName
 * returns a value outside 0 to 9. toJson writes the ten keys back in list order. Each entry of the
 * report's sales list passes through this adapter.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter

object VehicleHistoryReportQuery_ResponseAdapter_Sale : Adapter<VehicleHistoryReportQuery.Sale> {
    /**
     * date sits at index 0 and vehicleYear at 9; each branch number in fromJson is the position of
     * its key here.
     */
    private val responseNames = listOf("date",
            "listingPrice",
            "sellerCity",
            "sellerName",
            "sellerState",
            "sellerType",
            "sellerZip",
            "vehicleColor",
            "vehicleMileage",
            "vehicleYear")

    /**
     * Keys may come in any order and none is required. A missing key and a JSON null both leave
     * the field null, so {"listingPrice": "p"} gives a Sale with only listingPrice set.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleHistoryReportQuery.Sale {
        var date: String? = null
        var listingPrice: String? = null
        var sellerCity: String? = null
        var sellerName: String? = null
        var sellerState: String? = null
        var sellerType: String? = null
        var sellerZip: String? = null
        var vehicleColor: String? = null
        var vehicleMileage: String? = null
        var vehicleYear: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Price, mileage and year values are stored as the text received, with no number
                // parsing, so any range or format rule has to be applied by whoever reads the
                // Sale.
                1 -> listingPrice = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> sellerCity = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> sellerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> sellerState = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> sellerType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> sellerZip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> vehicleColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> vehicleMileage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> vehicleYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return VehicleHistoryReportQuery.Sale(date, listingPrice, sellerCity, sellerName, sellerState, sellerType, sellerZip, vehicleColor, vehicleMileage, vehicleYear)
            }
        }
    }

    /**
     * Every field is written, nulls included, in the same order fromJson lists them, so the output
     * reads back through fromJson to the same values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleHistoryReportQuery.Sale) {
        writer.name("date")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("listingPrice")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.listingPrice)
        writer.name("sellerCity")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sellerCity)
        writer.name("sellerName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sellerName)
        writer.name("sellerState")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sellerState)
        writer.name("sellerType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sellerType)
        writer.name("sellerZip")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sellerZip)
        writer.name("vehicleColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.vehicleColor)
        writer.name("vehicleMileage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.vehicleMileage)
        writer.name("vehicleYear")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.vehicleYear)
    }
}
