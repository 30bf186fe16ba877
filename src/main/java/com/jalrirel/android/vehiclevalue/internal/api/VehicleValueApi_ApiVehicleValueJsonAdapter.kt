/*
 * Reads and writes VehicleValueApi.ApiVehicleValue as a JSON object keyed "vehicle_id",
 * "above_average_price", "average_price" and "below_average_price". fromJson collects values key
 * by key and builds the object once the JSON object ends. Only vehicle_id is required; the three
 * prices may be missing or null. toJson writes all four keys in that order, using Int and Money
 * adapters taken from Moshi at construction.
 */
package com.jalrirel.android.vehiclevalue.internal.api

import com.jalrirel.android.models.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

internal class VehicleValueApi_ApiVehicleValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleValueApi.ApiVehicleValue>() {
    /**
     * Indices 0 to 3 here are what selectName returns for the when in fromJson, so the list order
     * and the branch numbers must stay aligned.
     */
    private val options: Options = Options.of("vehicle_id", "above_average_price", "average_price", "below_average_price")
    /**
     * javaPrimitiveType gives the primitive int class, which exists for Int, so the !! holds.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "vehicleId")
    /**
     * One adapter serves all three prices, and each one is optional.
     */
    private val nullableMoneyAdapter: JsonAdapter<Money?> =
        moshi.adapter(Money::class.java, emptySet(), "aboveAveragePrice")

    override fun toString(): String =
        "GeneratedJsonAdapter(VehicleValueApi.ApiVehicleValue)"

    override fun fromJson(reader: JsonReader): VehicleValueApi.ApiVehicleValue {
        // vehicleId is boxed so that null can mark "not yet read"; the check after endObject turns
        // a leftover null into a missing-property error.
        var vehicleId: Int? = null
        var aboveAveragePrice: Money? = null
        var averagePrice: Money? = null
        var belowAveragePrice: Money? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for vehicle_id fails at once. An absent key fails only after
                // endObject, so an object without vehicle_id is read in full before the error is
                // thrown.
                0 -> vehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "vehicleId",
                    "vehicle_id",
                    reader
                )
                // Prices accept null directly, so {"vehicle_id":7} alone yields an object whose
                // three prices are null.
                1 -> aboveAveragePrice = nullableMoneyAdapter.fromJson(reader)
                2 -> averagePrice = nullableMoneyAdapter.fromJson(reader)
                3 -> belowAveragePrice = nullableMoneyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return VehicleValueApi.ApiVehicleValue(
            vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicle_id",
                    reader),
            aboveAveragePrice = aboveAveragePrice,
            averagePrice = averagePrice,
            belowAveragePrice = belowAveragePrice
        )
    }

    /**
     * A null value is refused before anything is written to the writer.
     */
    override fun toJson(writer: JsonWriter, value_: VehicleValueApi.ApiVehicleValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicle_id")
        intAdapter.toJson(writer, value_.vehicleId)
        writer.name("above_average_price")
        nullableMoneyAdapter.toJson(writer, value_.aboveAveragePrice)
        writer.name("average_price")
        nullableMoneyAdapter.toJson(writer, value_.averagePrice)
        writer.name("below_average_price")
        nullableMoneyAdapter.toJson(writer, value_.belowAveragePrice)
        writer.endObject()
    }
}
