package com.jalrirel.android.repairtools.aimechanic.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader$Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSessionRequest.Override
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSessionRequest.Override.ModelOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlin.collections.EmptySet

/**
 * Override declares no defaults, so unlike the request adapter this one keeps no mask. All seven
 * keys must be present and non-null, otherwise fromJson throws.
 */
class AiMechanicSessionRequest_OverrideJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Override>() {
    private val options: JsonReader$Options = JsonReader$Options.a(
        "prompts", "model", "temperature", "top_p", "n",
        "presence_penalty", "frequency_penalty",
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.c(
            Types.f(List::class.java, String::class.java),
            EmptySet.X,
            "prompts",
        )

    private val modelOptionAdapter: JsonAdapter<ModelOption> =
        moshi.c(ModelOption::class.java, EmptySet.X, "model")

    /**
     * Besides temperature, this one adapter also reads and writes top_p and both penalties.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.c(Double::class.java, EmptySet.X, "temperature")

    private val intAdapter: JsonAdapter<Int> =
        moshi.c(Int::class.javaPrimitiveType, EmptySet.X, "n")

    /**
     * Keys may arrive in any order, and a repeated key keeps its last value. Each error call gets
     * both the property name and the JSON key, which differ for topP/top_p and the two penalties.
     */
    override fun fromJson(reader: JsonReader): Override {
        var temperature: Double? = null
        var prompts: List<String>? = null
        var topP: Double? = null
        var n: Int? = null
        var presencePenalty: Double? = null
        var frequencyPenalty: Double? = null
        var model: ModelOption? = null
        reader.h()
        while (reader.hasNext()) {
            when (reader.J(options)) {
                -1 -> {
                    // -1 matches no entry in options, so this value is consumed without being
                    // stored.
                    reader.L()
                    reader.C()
                }

                0 ->
                    prompts = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.l(
                            "prompts", "prompts", reader,
                        )

                1 ->
                    model = modelOptionAdapter.fromJson(reader)
                            ?: throw Util.l("model", "model", reader)

                2 ->
                    temperature = doubleAdapter.fromJson(reader)
                            ?: throw Util.l("temperature", "temperature", reader)

                3 ->
                    topP = doubleAdapter.fromJson(reader)
                        ?: throw Util.l("topP", "top_p", reader)

                4 ->
                    n = intAdapter.fromJson(reader)
                        ?: throw Util.l("n", "n", reader)

                5 ->
                    presencePenalty =
                        doubleAdapter.fromJson(reader)
                        ?: throw Util.l(
                            "presencePenalty",
                            "presence_penalty",
                            reader,
                        )

                6 ->
                    frequencyPenalty =
                        doubleAdapter.fromJson(reader)
                        ?: throw Util.l(
                            "frequencyPenalty",
                            "frequency_penalty",
                            reader,
                        )
            }
        }
        reader.p()
        return Override(
            prompts = prompts ?: throw Util.f("prompts", "prompts", reader),
            model = model ?: throw Util.f("model", "model", reader),
            temperature = temperature ?: throw Util.f("temperature", "temperature", reader),
            topP = topP ?: throw Util.f("topP", "top_p", reader),
            n = n ?: throw Util.f("n", "n", reader),
            presencePenalty =
                presencePenalty
                ?: throw Util.f(
                    "presencePenalty", "presence_penalty", reader,
                ),
            frequencyPenalty =
                frequencyPenalty
                ?: throw Util.f(
                    "frequencyPenalty", "frequency_penalty", reader,
                ),
        )
    }

    /**
     * The seven keys are always written in the same order as options, though reading accepts any
     * order.
     */
    override fun toJson(writer: JsonWriter, value: Override?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.h()
        writer.D("prompts")
        listOfStringAdapter.toJson(writer, value.prompts)
        writer.D("model")
        modelOptionAdapter.toJson(writer, value.model)
        writer.D("temperature")
        doubleAdapter.toJson(writer, value.temperature)
        writer.D("top_p")
        doubleAdapter.toJson(writer, value.topP)
        writer.D("n")
        intAdapter.toJson(writer, value.n)
        writer.D("presence_penalty")
        doubleAdapter.toJson(writer, value.presencePenalty)
        writer.D("frequency_penalty")
        doubleAdapter.toJson(writer, value.frequencyPenalty)
        writer.l()
    }

    /**
     * 55 = 21 for "GeneratedJsonAdapter(" + 33 for "AiMechanicSessionRequest.Override" + 1 for
     * ")".
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("AiMechanicSessionRequest.Override").append(')')
    }
}
