/*
 * Converts an AiMechanicSession to and from a JSON object with the keys "id" and "messages",
 * reading the keys in any order and rejecting a null or absent value for either. The delegate
 * adapters are obtained from Moshi once, when the adapter is constructed. fromJson gathers each
 * value into a local and builds the session only after the object closes, while toJson writes both
 * keys in a fixed order.
 */
package com.jalrirel.android.repairtools.aimechanic.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession.Message
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class AiMechanicSessionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AiMechanicSession>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches 0 and 1
     * below must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "messages")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * The type is built as a parameterized List<Message> so that Moshi picks an adapter for the
     * element type, not for a raw list.
     */
    private val listOfMessageAdapter: JsonAdapter<List<Message>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Message::class.java),
            emptySet(),
            "messages",
        )

    override fun fromJson(reader: JsonReader): AiMechanicSession {
        var id: Int? = null
        var messages: List<Message>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; for {"id":1,"id":2} the session gets id
            // 2.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the reader
                    // stays at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    messages =
                        listOfMessageAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("messages", "messages", reader)
                }
            }
        }
        reader.endObject()
        // Presence is checked only here, after endObject, so a missing "id" or "messages" is
        // reported only once the whole object has been read.
        return AiMechanicSession(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            messages = messages ?: throw Util.missingProperty("messages", "messages", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: AiMechanicSession?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("messages")
        listOfMessageAdapter.toJson(writer, value.messages)
        writer.endObject()
    }

    /**
     * The capacity 39 equals the length of the built text: 21 characters of prefix, 17 for the
     * class name and one closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AiMechanicSession").append(')')
    }
}
