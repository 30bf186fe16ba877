/*
 * Converts AiMechanicSessionRequest.Override to and from JSON using seven keys, each of which must
 * be present and non-null. fromJson collects the values into nullable locals in whatever order the
 * keys arrive and skips unknown keys. Only after the object ends does it check that each key was
 * supplied, in the order of the constructor arguments. One Double adapter serves all four numeric
 * settings, and the model goes through Moshi's enum handling of ModelOption. toJson writes every
 * key in a fixed order.
 */
package com.jalrirel.android.repairtools.aimechanic.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSessionRequest.Override
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSessionRequest.Override.ModelOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class AiMechanicSessionRequest_OverrideJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Override>() {
    /**
     * The index of each name drives the when branches below, from 0 for prompts to 6 for
     * frequency_penalty, so the two lists must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "prompts", "model", "temperature", "top_p", "n",
        "presence_penalty", "frequency_penalty",
    )

    /**
     * The type is parameterized as List<String> so that each array element is read as a string.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "prompts",
        )

    private val modelOptionAdapter: JsonAdapter<ModelOption> =
        moshi.adapter(ModelOption::class.java, emptySet(), "model")

    /**
     * This same instance also reads and writes top_p, presence_penalty and frequency_penalty.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "temperature")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "n")

    override fun fromJson(reader: JsonReader): Override {
        var temperature: Double? = null
        var prompts: List<String>? = null
        var topP: Double? = null
        var n: Int? = null
        var presencePenalty: Double? = null
        var frequencyPenalty: Double? = null
        var model: ModelOption? = null
        reader.beginObject()
        // A key that appears twice keeps its last value; "n":1 followed by "n":3 gives n 3.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed along with their values, so extra fields sent by a
                    // server do not break reading.
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    prompts = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "prompts", "prompts", reader,
                        )

                // An explicit JSON null fails here with unexpectedNull, which is a different error
                // from the missingProperty raised for an absent key after endObject.
                1 ->
                    model = modelOptionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("model", "model", reader)

                2 ->
                    temperature = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("temperature", "temperature", reader)

                // The property name topP and the key top_p differ, and the error reports both, so
                // a failure can be traced to the JSON field.
                3 ->
                    topP = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("topP", "top_p", reader)

                4 ->
                    n = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("n", "n", reader)

                5 ->
                    presencePenalty =
                        doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "presencePenalty",
                            "presence_penalty",
                            reader,
                        )

                6 ->
                    frequencyPenalty =
                        doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "frequencyPenalty",
                            "frequency_penalty",
                            reader,
                        )
            }
        }
        reader.endObject()
        // The checks run in argument order, so if both prompts and n are absent, the error names
        // prompts.
        return Override(
            prompts = prompts ?: throw Util.missingProperty("prompts", "prompts", reader),
            model = model ?: throw Util.missingProperty("model", "model", reader),
            temperature = temperature ?: throw Util.missingProperty("temperature", "temperature", reader),
            topP = topP ?: throw Util.missingProperty("topP", "top_p", reader),
            n = n ?: throw Util.missingProperty("n", "n", reader),
            presencePenalty =
                presencePenalty
                ?: throw Util.missingProperty(
                    "presencePenalty", "presence_penalty", reader,
                ),
            frequencyPenalty =
                frequencyPenalty
                ?: throw Util.missingProperty(
                    "frequencyPenalty", "frequency_penalty", reader,
                ),
        )
    }

    override fun toJson(writer: JsonWriter, value: Override?) {
        // A null Override is refused here instead of being written as JSON null; the message names
        // nullSafe() as the way to allow null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // The keys are written from prompts through frequency_penalty, but fromJson does not
        // depend on that order because it accepts keys in any sequence.
        writer.beginObject()
        writer.name("prompts")
        listOfStringAdapter.toJson(writer, value.prompts)
        writer.name("model")
        modelOptionAdapter.toJson(writer, value.model)
        writer.name("temperature")
        doubleAdapter.toJson(writer, value.temperature)
        writer.name("top_p")
        doubleAdapter.toJson(writer, value.topP)
        writer.name("n")
        intAdapter.toJson(writer, value.n)
        writer.name("presence_penalty")
        doubleAdapter.toJson(writer, value.presencePenalty)
        writer.name("frequency_penalty")
        doubleAdapter.toJson(writer, value.frequencyPenalty)
        writer.endObject()
    }

    /**
     * The capacity 55 equals the length of the built text: 21 for the prefix, 33 for the dotted
     * name and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("AiMechanicSessionRequest.Override").append(')')
    }
}
