/*
 * Converts CreateAppointmentRequest to and from a JSON object keyed by the names in options.
 * fromJson reads keys in any order into nullable locals and ignores unknown ones. Once the object
 * closes, it requires all seven values before constructing the request. toJson emits every field
 * in a fixed order through three adapters that are fetched once in the constructor and shared by
 * fields of the same type.
 */
package com.jalrirel.android.repairpalscheduling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.ZonedDateTime

public class CreateAppointmentRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreateAppointmentRequest>() {
    /**
     * Capacity 46 is the exact result length: 21 characters of prefix, 24 of the class name and 1
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CreateAppointmentRequest").append(')')
    }

    /**
     * Indexes returned by selectName follow this list, so branch 0 means repair_shop_id and branch
     * 6 means notes; changing the order here requires changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("repair_shop_id",
            "vehicle_id", "scheduled_time", "phone_number", "first_name", "last_name", "notes")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "repairShopId")

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "scheduledTime")

    /**
     * This single String adapter serves phone_number, first_name, last_name and notes.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "phoneNumber")

    public override fun fromJson(reader: JsonReader): CreateAppointmentRequest {
        var repairShopId: Int? = null
        var vehicleId: Int? = null
        var scheduledTime: ZonedDateTime? = null
        var phoneNumber: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var notes: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"vehicle_id":3,"promo":"x"}, "vehicle_id" yields 1 and is stored, while "promo"
            // yields -1 and is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave the value as the next token for
                    // selectName.
                    reader.skipValue()
                }
                // An explicit JSON null throws here, naming both the Kotlin property and the JSON
                // key, before any other field is checked.
                0 -> repairShopId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repairShopId", "repair_shop_id", reader)
                1 -> vehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId", "vehicle_id", reader)
                2 -> scheduledTime = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheduledTime", "scheduled_time", reader)
                3 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
                4 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "first_name", reader)
                5 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "last_name", reader)
                6 -> notes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notes", "notes", reader)
            }
        }
        reader.endObject()
        // Missing values are checked in this order and the first one throws; a body lacking both
        // last_name and notes reports last_name.
        return CreateAppointmentRequest(
            repairShopId = repairShopId ?: throw Util.missingProperty("repairShopId", "repair_shop_id", reader),
            vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicle_id", reader),
            scheduledTime = scheduledTime ?: throw Util.missingProperty("scheduledTime", "scheduled_time", reader),
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
            notes = notes ?: throw Util.missingProperty("notes", "notes", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CreateAppointmentRequest?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // No property is nullable, so the output always contains all seven keys in the same order
        // as options.
        writer.beginObject()
        writer.name("repair_shop_id")
        intAdapter.toJson(writer, value_.repairShopId)
        writer.name("vehicle_id")
        intAdapter.toJson(writer, value_.vehicleId)
        writer.name("scheduled_time")
        zonedDateTimeAdapter.toJson(writer, value_.scheduledTime)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("notes")
        stringAdapter.toJson(writer, value_.notes)
        writer.endObject()
    }
}
