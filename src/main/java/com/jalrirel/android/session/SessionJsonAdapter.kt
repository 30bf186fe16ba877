/*
 * Reads and writes a Session as a JSON object with "sessionId" and "user" keys, passing each field
 * to a Moshi adapter looked up once at construction. Reading accepts keys in any order and skips
 * unknown ones, and writing emits both keys in a fixed order.
 */
package com.jalrirel.android.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.UUID

/**
 * Moshi adapter for the [Session] data class.
 */
internal class SessionJsonAdapter(moshi: Moshi) : JsonAdapter<Session>() {
    /**
     * Index 0 is "sessionId" and 1 is "user", matching the when branches below; selectName gives
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "sessionId",
            "user"
    )

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "sessionId")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): Session {
        var sessionId: UUID? = null
        var user: User? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                // On -1 the name is not consumed yet, so both the key and its value are skipped.
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                // A JSON null throws here rather than leaving the field unset.
                sessionId = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                          "sessionId",
                          "sessionId",
                          reader
                        )
            }
            1 -> {
                user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                         "user",
                         "user",
                         reader
                        )
            }
            }
        }
        reader.endObject()
        // Runs after the whole object is read; with a duplicate key the last value wins.
        if (sessionId == null) {
            throw Util.missingProperty("sessionId", "sessionId", reader)
        }
        if (user == null) {
            throw Util.missingProperty("user", "user", reader)
        }
        return Session(sessionId, user)
    }

    override fun toJson(writer: JsonWriter, value_: Session?)  {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        uUIDAdapter.toJson(writer, value_.sessionId)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Session)"
        }
}
