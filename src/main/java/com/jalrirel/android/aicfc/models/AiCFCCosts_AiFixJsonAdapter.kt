/*
 * Converts a single AiFix to and from a JSON object whose eight keys are the snake_case names
 * listed in options. Reading walks the object once, stores each recognised value in a nullable
 * local and skips unknown keys. It builds the AiFix only after endObject, so every key must appear
 * with a non-null value. Three shared adapters for String, Double and List<String> come from the
 * Moshi given to the constructor. The difficulty rating is read through the Double adapter and
 * rounded, but written through the Int adapter.
 */
package com.jalrirel.android.aicfc.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.math.roundToInt

class AiCFCCosts_AiFixJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AiCFCCosts.AiFix>() {
    /**
     * Index order here must match the when branches in fromJson, because selectName returns the
     * position in this list: fix_description is 0 and diy_repair_steps is 7. Reordering one
     * without the other stores values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fix_description",
            "cost_estimate_low", "cost_estimate_high", "probability_percent",
            "difficulty_rating_1_to_5", "more_detailed_information", "tools_required_for_fix",
            "diy_repair_steps")

    /**
     * One adapter serves all three String fields. The field name passed in is the one Moshi
     * reports if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "fixDescription")

    /**
     * Used for the low and high estimates and the probability, and also when reading the
     * difficulty rating.
     */
    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.java, emptySet(), "costEstimateLow")

    /**
     * The prompt schema declares this field as "number", so fromJson reads it as a Double and
     * rounds it to the nearest Int: 2.5 reads as 3. This adapter only writes the field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "difficultyRating1To5")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "diyRepairSteps")

    public override fun toString(): String = "GeneratedJsonAdapter(AiCFCCosts.AiFix)"

    @Suppress("DEPRECATION")
    public override fun fromJson(reader: JsonReader): AiCFCCosts.AiFix {
        // A null local means the key has not been seen yet. An explicit JSON null never lands
        // here, because each branch throws first.
        var fixDescription: String? = null
        var costEstimateLow: Double? = null
        var costEstimateHigh: Double? = null
        var probabilityPercent: Double? = null
        var difficultyRating1To5: Int? = null
        var moreDetailedInformation: String? = null
        var toolsRequiredForFix: String? = null
        var diyRepairSteps: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // fixDescription
                    fixDescription = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("fixDescription", "fix_description", reader)
                }
                1 -> {
                    // costEstimateLow
                    costEstimateLow = doubleAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("costEstimateLow", "cost_estimate_low", reader)
                }
                2 -> {
                    // costEstimateHigh
                    costEstimateHigh = doubleAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("costEstimateHigh", "cost_estimate_high", reader)
                }
                3 -> {
                    // probabilityPercent
                    probabilityPercent = doubleAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("probabilityPercent", "probability_percent", reader)
                }
                // Any JSON number is accepted and rounded to the nearest Int, so 4.4 reads as 4
                // and 3.0 as 3. The 1 to 5 range is not checked, so 7 stays 7.
                4 -> {
                    // difficultyRating1To5
                    difficultyRating1To5 = (doubleAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("difficultyRating1To5", "difficulty_rating_1_to_5",
                            reader)).roundToInt()
                }
                5 -> {
                    // moreDetailedInformation
                    moreDetailedInformation = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("moreDetailedInformation",
                            "more_detailed_information", reader)
                }
                6 -> {
                    // toolsRequiredForFix
                    toolsRequiredForFix = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("toolsRequiredForFix", "tools_required_for_fix",
                            reader)
                }
                7 -> {
                    // diyRepairSteps
                    diyRepairSteps = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("diyRepairSteps", "diy_repair_steps", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue together move past an unrecognised pair so the loop
                    // goes on to the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several keys are missing the exception names
        // the first one listed here. With both cost_estimate_low and diy_repair_steps absent, it
        // reports costEstimateLow.
        return AiCFCCosts.AiFix(
            fixDescription = fixDescription ?: throw
                    Util.missingProperty("fixDescription", "fix_description", reader),
            costEstimateLow = costEstimateLow ?: throw
                    Util.missingProperty("costEstimateLow", "cost_estimate_low", reader),
            costEstimateHigh = costEstimateHigh ?: throw
                    Util.missingProperty("costEstimateHigh", "cost_estimate_high", reader),
            probabilityPercent = probabilityPercent ?: throw
                    Util.missingProperty("probabilityPercent", "probability_percent", reader),
            difficultyRating1To5 = difficultyRating1To5 ?: throw
                    Util.missingProperty("difficultyRating1To5", "difficulty_rating_1_to_5",
                    reader),
            moreDetailedInformation = moreDetailedInformation ?: throw
                    Util.missingProperty("moreDetailedInformation",
                    "more_detailed_information", reader),
            toolsRequiredForFix = toolsRequiredForFix ?: throw
                    Util.missingProperty("toolsRequiredForFix", "tools_required_for_fix",
                    reader),
            diyRepairSteps = diyRepairSteps ?: throw Util.missingProperty("diyRepairSteps",
                    "diy_repair_steps", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AiCFCCosts.AiFix?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All eight keys are always written, in the same order as options.
        writer.beginObject()
        writer.name("fix_description")
        stringAdapter.toJson(writer, value_.fixDescription)
        writer.name("cost_estimate_low")
        doubleAdapter.toJson(writer, value_.costEstimateLow)
        writer.name("cost_estimate_high")
        doubleAdapter.toJson(writer, value_.costEstimateHigh)
        writer.name("probability_percent")
        doubleAdapter.toJson(writer, value_.probabilityPercent)
        writer.name("difficulty_rating_1_to_5")
        // Written as an integer, so a reply value of 4.6, read as 5, is written back out as 5.
        intAdapter.toJson(writer, value_.difficultyRating1To5)
        writer.name("more_detailed_information")
        stringAdapter.toJson(writer, value_.moreDetailedInformation)
        writer.name("tools_required_for_fix")
        stringAdapter.toJson(writer, value_.toolsRequiredForFix)
        writer.name("diy_repair_steps")
        listOfStringAdapter.toJson(writer, value_.diyRepairSteps)
        writer.endObject()
    }
}
