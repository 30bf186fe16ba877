/*
 * Converts Appointment to and from a JSON object keyed by the names in options. fromJson collects
 * values in any key order into nullable locals and skips unknown keys. It builds the Appointment
 * only after the object closes, so an explicit null and an absent key fail at different points.
 * toJson writes all five keys in a fixed order, using adapters looked up once from the Moshi
 * instance.
 */
package com.jalrirel.android.repairpalscheduling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.ZonedDateTime

public class AppointmentJsonAdapter(moshi: Moshi) : JsonAdapter<Appointment>() {
    /**
     * Capacity 33 is the exact result length: 21 characters of prefix, 11 of the class name and 1
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Appointment").append(')')
    }

    /**
     * selectName returns a key's index in this list, so the order here must match the branches in
     * fromJson; reordering only one side would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "vehicle_id",
            "repair_shop_id", "scheduled_time", "notes")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "scheduledTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "notes")

    public override fun fromJson(reader: JsonReader): Appointment {
        var id: Int? = null
        var vehicleId: Int? = null
        var repairShopId: Int? = null
        var scheduledTime: ZonedDateTime? = null
        var notes: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"id":5,"extra":true}, "id" yields 0 and "extra" yields -1; a key that appears
            // twice overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed; skipping only the name would leave the value as the
                    // next token that selectName reads.
                    reader.skipValue()
                }
                // An explicit JSON null throws here, while an absent key is only caught after the
                // loop by missingProperty.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> vehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId", "vehicle_id", reader)
                2 -> repairShopId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repairShopId", "repair_shop_id", reader)
                3 -> scheduledTime = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheduledTime", "scheduled_time", reader)
                4 -> notes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notes", "notes", reader)
            }
        }
        reader.endObject()
        return Appointment(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicle_id", reader),
            repairShopId = repairShopId ?: throw Util.missingProperty("repairShopId", "repair_shop_id", reader),
            scheduledTime = scheduledTime ?: throw Util.missingProperty("scheduledTime", "scheduled_time", reader),
            notes = notes ?: throw Util.missingProperty("notes", "notes", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Appointment?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is non-null, so all five keys are always written, in the same order as
        // options.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("vehicle_id")
        intAdapter.toJson(writer, value_.vehicleId)
        writer.name("repair_shop_id")
        intAdapter.toJson(writer, value_.repairShopId)
        writer.name("scheduled_time")
        zonedDateTimeAdapter.toJson(writer, value_.scheduledTime)
        writer.name("notes")
        stringAdapter.toJson(writer, value_.notes)
        writer.endObject()
    }
}
