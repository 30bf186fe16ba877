/*
 * Defines the parsed shape of a repair-cost reply: AiCFCCosts wraps a list of AiFix entries, and
 * @Json annotations fix each entry's JSON key names. fromJson builds a Moshi instance with
 * KotlinJsonAdapterFactory on every call. It returns null instead of throwing when Moshi reports a
 * data mismatch. The two sample functions build fixed, fully populated values without touching
 * JSON.
 */
package com.jalrirel.android.aicfc.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

@JsonClass(generateAdapter = true)
data class AiCFCCosts(
    @Json(name = "fixes") val fixes: List<AiFix>
) {

    @JsonClass(generateAdapter = true)
    data class AiFix(
        @Json(name = "fix_description") val fixDescription: String,
        @Json(name = "cost_estimate_low") val costEstimateLow: Double,
        @Json(name = "cost_estimate_high") val costEstimateHigh: Double,
        @Json(name = "probability_percent") val probabilityPercent: Double,
        @Json(name = "difficulty_rating_1_to_5") val difficultyRating1To5: Int,
        @Json(name = "more_detailed_information") val moreDetailedInformation: String,
        @Json(name = "tools_required_for_fix") val toolsRequiredForFix: String,
        @Json(name = "diy_repair_steps") val diyRepairSteps: List<String>
    ) {
        companion object {
            /**
             * Builds a placeholder fix whose probability and difficulty change with id: id 1 gives
             * 75.0 percent and difficulty 2, and id 3 gives 25.0 and 4. Nothing clamps either
             * value, so id 5 would give -25.0 percent and difficulty 6.
             */
            fun sample(id: Int, des: String): AiFix {
                return AiFix(
                    fixDescription = des,
                    costEstimateLow = 100.0,
                    costEstimateHigh = 1000.0,
                    probabilityPercent = 100.0 - (id * 25.0),
                    difficultyRating1To5 = id + 1,
                    moreDetailedInformation = "sample",
                    toolsRequiredForFix = "Wrench, Portal Gun",
                    diyRepairSteps = listOf(
                        "Lift the vehicle and secure it on jack stands.",
                        "Locate the catalytic converter and blah blah.",
                        "Next step.",
                        "Draw the rest of the owl."
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Only JsonDataException becomes null, for example a missing or null required field or a
         * wrong value type. Any other exception thrown while reading reaches the caller.
         */
        fun fromJson(string: String): AiCFCCosts? {
            return try {
                val moshi = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()

                val adapter = moshi.adapter(AiCFCCosts::class.java)
                adapter.fromJson(string)
            } catch (e: JsonDataException) {
                null
            }
        }

        /**
         * Uses ids 1 to 3, so the three fixes run most likely first: probabilities 75, 50 and 25,
         * difficulties 2, 3 and 4. The descriptions vary in length.
         */
        fun sample(): AiCFCCosts {
            val f1 = AiFix.sample(1, "Medium Length Repair Name")
            val f2 =
                AiFix.sample(2, "Sample Really Long Multi Line Repair Bank 1 Example")
            val f3 = AiFix.sample(3, "Very Short")
            return AiCFCCosts(listOf(f1, f2, f3))
        }
    }
}
