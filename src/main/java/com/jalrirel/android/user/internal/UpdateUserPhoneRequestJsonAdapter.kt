/*
 * Converts UpdateUserPhoneRequest to and from a JSON object with the key phone_number. Unlike the
 * other request adapters here, this one treats the value as nullable. Neither a JSON null nor a
 * missing key is an error, and both give a request whose phoneNumber is null.
 */
package com.jalrirel.android.user.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateUserPhoneRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpdateUserPhoneRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phone_number")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "phoneNumber")

    override fun fromJson(reader: JsonReader): UpdateUserPhoneRequest {
        var phone_number: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, because the nullable adapter returns null for a
                // JSON null.
                0 -> phone_number = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateUserPhoneRequest(
                phoneNumber = phone_number
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateUserPhoneRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone_number")
        // For a null number, Moshi's writer drops the phone_number key unless serializeNulls is
        // on, so the object can be empty.
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateUserPhoneRequest)"
}
