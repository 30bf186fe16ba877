/*
 * Reads and writes LegacyUser JSON with Moshi, without reflection. fromJson walks the object once,
 * matching each key against a prebuilt options table. It stores each recognised value in a
 * nullable local and skips unknown keys. Only after endObject does it check the required fields
 * and build the object. toJson writes the six keys in a fixed order.
 */
package com.jalrirel.android.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LegacyUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LegacyUser>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * "id", 5 for "phone_number" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "email",
            "authentication_token", "universal_uuid", "phone_number")

    /**
     * These adapters are resolved once, when this adapter is built, and reused for every read and
     * write.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * The same String adapter is typed twice. Reads through stringAdapter are followed by an
     * explicit null check; reads through this one are not.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "email")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("LegacyUser").append(')')
    }

    override fun fromJson(reader: JsonReader): LegacyUser {
        // Every local starts null, so after the loop a null means the key never appeared. A key
        // that appears twice keeps its last value.
        var id: Int? = null
        var name: String? = null
        var email: String? = null
        var authenticationToken: String? = null
        var universalUuid: String? = null
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull. This
                // is separate from the missingProperty failure raised later for an absent key.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                        "email", reader)
                3 -> authenticationToken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("authenticationToken", "authentication_token",
                        reader)
                4 -> universalUuid = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("universalUuid", "universal_uuid", reader)
                5 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked only here, in declaration order, after the whole object has
        // been consumed. For example, {"id":1} fails on email first.
        return LegacyUser(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            email = email ?: throw Util.missingProperty("email", "email", reader),
            authenticationToken =
            authenticationToken ?: throw Util.missingProperty("authenticationToken",
                    "authentication_token", reader),
            universalUuid = universalUuid ?: throw Util.missingProperty("universalUuid",
                    "universal_uuid", reader),
            phoneNumber = phoneNumber
        )
    }

    override fun toJson(writer: JsonWriter, value_: LegacyUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        // Keys are written with the same names that options reads, so output from toJson can be
        // read back by fromJson.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("authentication_token")
        stringAdapter.toJson(writer, value_.authenticationToken)
        writer.name("universal_uuid")
        stringAdapter.toJson(writer, value_.universalUuid)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.endObject()
    }
}
