/*
 * Maps UpdateUserNameRequest to and from a JSON object whose only known key is name, read and
 * written through one String adapter from Moshi. Both directions throw rather than produce a
 * request without a name.
 */
package com.jalrirel.android.user.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateUserNameRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpdateUserNameRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun fromJson(reader: JsonReader): UpdateUserNameRequest {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unknown key and skipValue drops
                    // its value, even a nested object, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateUserNameRequest(
                name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * Null input is refused here, so a caller with a nullable request must use the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: UpdateUserNameRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateUserNameRequest)"
}
