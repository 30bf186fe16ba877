/*
 * Describes the body of a request that starts an AI mechanic session: an app version, optional
 * vehicle, pull and issue ids, and an optional Override that carries model settings. Each property
 * maps to the snake_case key named in its @Json annotation. An Override can be built with
 * temperature and top_p given directly, or through a VariableSetting that fills in both.
 */
package com.jalrirel.android.repairtools.aimechanic.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AiMechanicSessionRequest(
    @Json(name = "app_version")
    val appVersion: String,

    @Json(name = "vehicle_id")
    val vehicleId: Int? = null,

    @Json(name = "pull_id")
    val pullId: Int? = null,

    @Json(name = "issue_id")
    val issueId: Int? = null,

    @Json(name = "override")
    val override: Override? = null,
) {
    /**
     * No Override field has a default, so a JSON object for it must carry every key.
     */
    @JsonClass(generateAdapter = true)
    data class  Override(
        @Json(name = "prompts")
        val prompts: List<String>,

        @Json(name = "model")
        val model: ModelOption,

        @Json(name = "temperature")
        val temperature: Double,

        @Json(name = "top_p")
        val topP: Double,

        @Json(name = "n")
        val n: Int,

        @Json(name = "presence_penalty")
        val presencePenalty: Double,

        @Json(name = "frequency_penalty")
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
         * VariableSetting has only one subclass, so the when expressions in the constructor above
         * need no else branch, and adding a subclass breaks their compilation until each gains a
         * case. Through that constructor, topP is always 1.0.
         */
        sealed class VariableSetting {
            data class Temperature(val value: Double) : VariableSetting()
        }

        enum class ModelOption(val value: String) {
            @Json(name = "gpt-4")
            FOUR("gpt-4"),

            @Json(name = "gpt-4o")
            FOUR_O("gpt-4o"),
        }

        companion object
    }
}
