/*
 * Converts AiMechanicSession.Message to and from a JSON object with the keys id, message, role and
 * created_at. The Moshi instance is used once, at construction, to get one adapter per field type,
 * and both directions reuse them. fromJson reads the object one key at a time and keeps each value
 * in a local. It builds the Message only after the closing brace, once every field has been seen.
 * toJson writes the four fields in a fixed order.
 */
package com.jalrirel.android.repairtools.aimechanic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

@Suppress("ClassName", "DEPRECATION", "unused")
class AiMechanicSession_MessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AiMechanicSession.Message>() {
    /**
     * Indices 0–3 here match the when branches in fromJson, so reordering these names without
     * reordering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "role",
        "created_at")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val roleAdapter: JsonAdapter<AiMechanicSession.Message.Role> =
        moshi.adapter(AiMechanicSession.Message.Role::class.java, emptySet(), "role")

    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
        "createdAt")

    override fun fromJson(reader: JsonReader): AiMechanicSession.Message {
        // Each local starts null so that a key missing from the JSON can be detected after the
        // loop; a repeated key overwrites the earlier value.
        var id: Int? = null
        var message: String? = null
        var role: AiMechanicSession.Message.Role? = null
        var createdAt: Instant? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull, instead of being
                // treated later as a missing key.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                    "message", reader)
                2 -> role = roleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role",
                    reader)
                3 -> createdAt = instantAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("createdAt", "created_at", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // selectName returns -1 for any key not in options; the name and its whole value
                  // are skipped, so extra keys do not fail parsing.
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each of the four keys is required; for example, an object with id, message and role but
        // no created_at throws missingProperty here.
        return AiMechanicSession.Message(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            role = role ?: throw Util.missingProperty("role", "role", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AiMechanicSession.Message?): Unit {
        if (value_ == null) {
            // A null value is not written as JSON null; callers that need that must wrap the
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("role")
        roleAdapter.toJson(writer, value_.role)
        // The written key is created_at, not the property name createdAt, so output matches what
        // fromJson reads.
        writer.name("created_at")
        instantAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AiMechanicSession.Message").append(')')
    }
}
