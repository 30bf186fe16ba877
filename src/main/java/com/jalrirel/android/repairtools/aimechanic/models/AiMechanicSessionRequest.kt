package com.jalrirel.android.repairtools.aimechanic.models

import Ka.o_2
import Ka.r_2

/**
 * appVersion is the only field without a default. The other four may be left out and stay null.
 */
@r_2(generateAdapter = true)
data class AiMechanicSessionRequest(
    @o_2(name = "app_version")
    val appVersion: String,

    @o_2(name = "vehicle_id")
    val vehicleId: Int? = null,

    @o_2(name = "pull_id")
    val pullId: Int? = null,

    @o_2(name = "issue_id")
    val issueId: Int? = null,

    @o_2(name = "override")
    val override: Override? = null,
) {
    @r_2(generateAdapter = true)
    data class  Override(
        @o_2(name = "prompts")
        val prompts: List<String>,

        @o_2(name = "model")
        val model: ModelOption,

        @o_2(name = "temperature")
        val temperature: Double,

        @o_2(name = "top_p")
        val topP: Double,

        @o_2(name = "n")
        val n: Int,

        @o_2(name = "presence_penalty")
        val presencePenalty: Double,

        @o_2(name = "frequency_penalty")
        val frequencyPenalty: Double,
    ) {
        // The variable setting decides both temperature and top_p
        constructor(
            prompts: List<String>,
            model: ModelOption,
            variable: VariableSetting,
            n: Int,
            presencePenalty: Double,
            frequencyPenalty: Double,
        ) : this(
            prompts = prompts,
            model = model,
            temperature = when (variable) {
                is VariableSetting.Temperature ->
                    variable.value
            },
            topP = when (variable) {
                is VariableSetting.Temperature -> 1.0
            },
            n = n,
            presencePenalty = presencePenalty,
            frequencyPenalty = frequencyPenalty,
        )

        /**
         * Each when in the secondary constructor must cover every subclass. Adding one fails to
         * compile until both temperature and top_p get a branch. Temperature always pairs with a
         * top_p of 1.0.
         */
        sealed class VariableSetting {
            data class Temperature(val value: Double) : VariableSetting()
        }

        /**
         * Each annotation name equals its value string. Keep the two the same when adding a model.
         */
        enum class ModelOption(val value: String) {
            @o_2(name = "gpt-4")
            FOUR("gpt-4"),

            @o_2(name = "gpt-4o")
            FOUR_O("gpt-4o"),
        }

        companion object
    }
}
