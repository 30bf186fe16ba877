/*
 * Turns UpdateUserPasswordRequest into a JSON object with one password key, and back. fromJson
 * keeps the value of password, skips any other key and throws when password is null or absent.
 * toJson rejects a null request and writes exactly one key.
 */
package com.jalrirel.android.user.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateUserPasswordRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpdateUserPasswordRequest>() {
    /**
     * Options.of takes the key list once, so selectName can match names by index: 0 means password
     * and -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("password")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "password")

    override fun fromJson(reader: JsonReader): UpdateUserPasswordRequest {
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                        "password", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For the input {"password":"x","extra":1}, the loop keeps x, skips extra and builds the
        // request. For {}, this line throws.
        return UpdateUserPasswordRequest(
                password = password ?: throw Util.missingProperty("password", "password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateUserPasswordRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateUserPasswordRequest)"
}
