/*
 * Converts PullCompletedMessage to and from a JSON object whose single key, pullEvent, holds the
 * nested event, written and read by the PullEvent adapter that Moshi supplies. Writing rejects a
 * null message. Reading walks the object, keeps pullEvent, skips every other key, and throws if
 * pullEvent is null or never appears.
 */
package com.jalrirel.android.pulleventapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PullCompletedMessageJsonAdapter(moshi: Moshi) : JsonAdapter<PullCompletedMessage>() {

    private val options: JsonReader.Options
    private val pullEventAdapter: JsonAdapter<PullEventRepository.PullEvent>

    init {
        options = JsonReader.Options.of("pullEvent")
        pullEventAdapter = moshi.adapter(PullEventRepository.PullEvent::class.java, emptySet(), "pullEvent")
    }

    override fun toJson(writer: JsonWriter, value: PullCompletedMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pullEvent")
        pullEventAdapter.toJson(writer, value.pullEvent)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PullCompletedMessage {
        var pullEventValue: PullEventRepository.PullEvent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for pullEvent, the only name in options, and -1 for any other
            // name.
            val index = reader.selectName(options)
            if (index != -1){
                if (index == 0){
                    // If pullEvent appears more than once, the last value read is kept.
                    pullEventValue = pullEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pullEvent", "pullEvent", reader)
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // The missing-property check catches an object with no pullEvent key, such as {}, which
        // leaves pullEventValue null.
        return PullCompletedMessage(
            pullEvent = pullEventValue ?: throw Util.missingProperty("pullEvent", "pullEvent", reader)
        )
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PullCompletedMessage").append(')')
    }
}
