/*
 * Converts InstructionResponse to and from a JSON object with the required keys instruction_id and
 * frames. Frames go through a List<ByteString> adapter chosen by the HexString qualifier. That
 * qualifier is read by reflection from this class's own field, so Moshi picks the matching
 * registered adapter. Reading collects both values, skips unknown keys and fails if either value
 * is null or absent. Writing emits both keys in that order.
 */
package com.jalrirel.android.pullevent.models

import com.jalrirel.android.serialization.adapters.HexString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import okio.ByteString

internal class InstructionResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<InstructionResponse>() {
    /**
     * Index 0 is instruction_id and index 1 is frames, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("instruction_id",
            "frames")

    /**
     * The last argument is the property name that Moshi reports if the adapter lookup fails.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "instructionId")

    // The qualifier annotation on this field is read reflectively to pick the adapter
    @field:HexString
    private val listOfByteStringAtHexStringAdapter: JsonAdapter<List<ByteString>> =
            moshi.adapter(
                    Types.newParameterizedType( List::class.java,
                            ByteString::class.java),
                    Types.getFieldJsonQualifierAnnotations(this.javaClass,
                            "listOfByteStringAtHexStringAdapter"),
                    "frames")

    override fun toString(): String =
            "GeneratedJsonAdapter(InstructionResponse)"

    override fun fromJson(reader: JsonReader): InstructionResponse {
        reader.beginObject()
        var instructionId: Int? = null
        var frames: List<ByteString>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Duplicate keys are not rejected: a later instruction_id replaces the earlier
                // value.
                0 -> instructionId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("instructionId",
                        "instruction_id",
                        reader)
                // An explicit JSON null for frames throws here, and the error reports both the
                // Kotlin name and the JSON key.
                1 -> frames = listOfByteStringAtHexStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("frames", "frames",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after the whole object has been consumed.
        return InstructionResponse(
                instructionId = instructionId ?: throw
                Util.missingProperty("instructionId",
                        "instruction_id", reader),
                frames = frames
                        ?: throw Util.missingProperty("frames", "frames",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InstructionResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("instruction_id")
        intAdapter.toJson(writer, value.instructionId)
        writer.name("frames")
        listOfByteStringAtHexStringAdapter.toJson(writer, value.frames)
        writer.endObject()
    }
}
