/*
 * Reads and writes a VehicleValue as a flat JSON object with Moshi. While reading, each key is
 * matched by index against a fixed name table and its value is parsed by a shared Int or Money
 * adapter. The object is built only after the closing brace, so a missing or null field throws
 * instead of taking a default, and unknown keys are skipped. Writing emits the same four keys in a
 * fixed order.
 */
package com.jalrirel.android.vehiclevalue.internal

import com.jalrirel.android.models.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VehicleValueJsonAdapter(moshi: Moshi) :
    JsonAdapter<VehicleValue>() {
    /**
     * The order of these names defines the indexes that selectName returns, which the when
     * branches in fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vehicle_id", "above_average_price", "average_price", "below_average_price")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "vehicleId")

    /**
     * One Money adapter parses and writes all three price fields.
     */
    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter<Money>(Money::class.java, emptySet(), "aboveAveragePrice")

    override fun toString(): String = "GeneratedJsonAdapter(VehicleValue)"

    override fun fromJson(reader: JsonReader): VehicleValue {
        // These stay null until their key is read, so a null after the loop means the key was
        // absent from the object.
        var vehicleId: Int? = null
        var aboveAveragePrice: Money? = null
        var averagePrice: Money? = null
        var belowAveragePrice: Money? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null value fails at once. If a key repeats, the later value replaces the
                // earlier one.
                0 -> vehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId", "vehicle_id", reader)
                1 -> aboveAveragePrice = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aboveAveragePrice", "above_average_price", reader)
                2 -> averagePrice = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("averagePrice", "average_price", reader)
                3 -> belowAveragePrice = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("belowAveragePrice", "below_average_price", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the next hasNext/selectName
                    // call would read from the wrong position.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check happens in field order, so the error names the first absent field, e.g.
        // vehicle_id before any price.
        return VehicleValue(
            vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicle_id", reader),
            aboveAveragePrice = aboveAveragePrice ?: throw Util.missingProperty("aboveAveragePrice", "above_average_price", reader),
            averagePrice = averagePrice ?: throw Util.missingProperty("averagePrice", "average_price", reader),
            belowAveragePrice = belowAveragePrice ?: throw Util.missingProperty("belowAveragePrice", "below_average_price", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VehicleValue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output uses the same keys that fromJson accepts, so written JSON can be read back.
        writer.beginObject()
        writer.name("vehicle_id")
        intAdapter.toJson(writer, value.vehicleId)
        writer.name("above_average_price")
        moneyAdapter.toJson(writer, value.aboveAveragePrice)
        writer.name("average_price")
        moneyAdapter.toJson(writer, value.averagePrice)
        writer.name("below_average_price")
        moneyAdapter.toJson(writer, value.belowAveragePrice)
        writer.endObject()
    }
}
