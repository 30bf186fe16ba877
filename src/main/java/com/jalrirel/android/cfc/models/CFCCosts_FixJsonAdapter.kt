/*
 * Converts CFCCosts.Fix values to and from JSON objects through Moshi, and requires all eleven
 * keys to be present and non-null when reading. The constructor builds one delegate adapter per
 * distinct value type from the given Moshi instance. Some delegates serve several fields: the
 * string adapter handles two fields, the int adapter two, and the list-of-string adapter two.
 * fromJson reads the object's keys once and keeps each decoded value in a nullable local. It
 * builds Fix only after endObject, and throws for any key it never saw. toJson writes the same
 * eleven keys in a fixed order.
 */
package com.jalrirel.android.cfc.models

import com.jalrirel.android.cfc.models.CFCCosts.Fix
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CFCCosts_FixJsonAdapter(moshi: Moshi) : JsonAdapter<Fix>() {

    /**
     * The order of these names sets the index that selectName returns, and each when branch in
     * fromJson depends on it. For example, "laborHours" is index 3, so its value is read by branch
     * 3. Reordering this list without renumbering the branches would decode values into the wrong
     * fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("shopRepair", "dealerRepair", "diyRepair", "laborHours", "fixDescription",
            "probabilityPercentFixesIssues", "difficultyRating", "moreDetailedInformation",
            "toolsRequired", "partsRequired", "diyRepairSteps")

    /**
     * The empty set requests the adapter with no qualifier annotations, and the string gives the
     * field name that Moshi uses when reporting lookup problems.
     */
    private val shopRepairAdapter: JsonAdapter<Fix.ShopRepair> =
        moshi.adapter(
            Fix.ShopRepair::class.java,
            emptySet(),
            "shopRepair",
        )

    private val dealerRepairAdapter: JsonAdapter<Fix.DealerRepair> =
        moshi.adapter(
            Fix.DealerRepair::class.java,
            emptySet(),
            "dealerRepair",
        )

    private val diyRepairAdapter: JsonAdapter<Fix.DiyRepair> =
        moshi.adapter(
            Fix.DiyRepair::class.java,
            emptySet(),
            "diyRepair",
        )

    /**
     * javaPrimitiveType yields the primitive double class, so this is Moshi's primitive number
     * adapter rather than a boxed one.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.javaPrimitiveType!!,
            emptySet(),
            "laborHours",
        )

    /**
     * Shared by fixDescription and moreDetailedInformation, even though only the first name is
     * passed here.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "fixDescription",
        )

    /**
     * Shared by probabilityPercentFixesIssues and difficultyRating. No range is checked, so any
     * JSON integer is accepted for either field.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "probabilityPercentFixesIssues",
        )

    /**
     * Types.newParameterizedType keeps the String element type, which List::class.java alone would
     * erase. This adapter is shared by toolsRequired and diyRepairSteps.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "toolsRequired",
        )

    /**
     * Each element of the list is decoded by Moshi's adapter for Fix.Part.
     */
    private val listOfPartAdapter: JsonAdapter<List<Fix.Part>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Fix.Part::class.java),
            emptySet(),
            "partsRequired",
        )

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): Fix? {
        // beginObject fails unless the next token opens an object, so a top-level JSON null or
        // array never produces a result from this method.
        reader.beginObject()
        // A null local means the key has not been seen yet. If a key appears twice, the later
        // value overwrites the earlier one.
        var shopRepair: Fix.ShopRepair? = null
        var dealerRepair: Fix.DealerRepair? = null
        var diyRepair: Fix.DiyRepair? = null
        var laborHours: Double? = null
        var fixDescription: String? = null
        var probabilityPercentFixesIssues: Int? = null
        var difficultyRating: Int? = null
        var moreDetailedInformation: String? = null
        var toolsRequired: List<String>? = null
        var partsRequired: List<Fix.Part>? = null
        var diyRepairSteps: List<String>? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the name is not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    // unknown name, skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val fromJson = shopRepairAdapter.fromJson(reader)
                    // A key that is present with a JSON null value fails here, at once, through
                    // unexpectedNull. A key that is absent entirely is caught later by
                    // missingProperty, so the two cases give different errors.
                    shopRepair = fromJson ?: throw unexpectedNull(
                        "shopRepair",
                        "shopRepair",
                        reader,
                    )
                }
                1 -> {
                    val fromJson = dealerRepairAdapter.fromJson(reader)
                    dealerRepair = fromJson ?: throw unexpectedNull(
                        "dealerRepair",
                        "dealerRepair",
                        reader,
                    )
                }
                2 -> {
                    val fromJson = diyRepairAdapter.fromJson(reader)
                    diyRepair = fromJson ?: throw unexpectedNull(
                        "diyRepair",
                        "diyRepair",
                        reader,
                    )
                }
                3 -> {
                    val fromJson = doubleAdapter.fromJson(reader)
                    laborHours = fromJson ?: throw unexpectedNull(
                        "laborHours",
                        "laborHours",
                        reader,
                    )
                }
                4 -> {
                    val fromJson = stringAdapter.fromJson(reader)
                    fixDescription = fromJson ?: throw unexpectedNull(
                        "fixDescription",
                        "fixDescription",
                        reader,
                    )
                }
                5 -> {
                    // Both integer fields go through the same intAdapter instance, each branch
                    // storing into its own local.
                    val fromJson = intAdapter.fromJson(reader)
                    probabilityPercentFixesIssues =
                        fromJson
                            ?: throw unexpectedNull(
                                "probabilityPercentFixesIssues",
                                "probabilityPercentFixesIssues",
                                reader,
                            )
                }
                6 -> {
                    val fromJson = intAdapter.fromJson(reader)
                    difficultyRating = fromJson ?: throw unexpectedNull(
                        "difficultyRating",
                        "difficultyRating",
                        reader,
                    )
                }
                7 -> {
                    val fromJson = stringAdapter.fromJson(reader)
                    moreDetailedInformation =
                        fromJson
                            ?: throw unexpectedNull(
                                "moreDetailedInformation",
                                "moreDetailedInformation",
                                reader,
                            )
                }
                8 -> {
                    // toolsRequired and diyRepairSteps use the same list adapter, so an empty JSON
                    // array is valid for both and yields an empty list.
                    val fromJson = listOfStringAdapter.fromJson(reader)
                    toolsRequired = fromJson ?: throw unexpectedNull(
                        "toolsRequired",
                        "toolsRequired",
                        reader,
                    )
                }
                9 -> {
                    val fromJson = listOfPartAdapter.fromJson(reader)
                    partsRequired = fromJson ?: throw unexpectedNull(
                        "partsRequired",
                        "partsRequired",
                        reader,
                    )
                }
                10 -> {
                    val fromJson = listOfStringAdapter.fromJson(reader)
                    diyRepairSteps = fromJson ?: throw unexpectedNull(
                        "diyRepairSteps",
                        "diyRepairSteps",
                        reader,
                    )
                }
                else -> {
                }
            }
        }
        // endObject consumes the closing brace, so the reader is positioned past this object
        // before any missing-field error is built from it.
        reader.endObject()
        // The missing checks run in argument order. For example, input holding only "shopRepair"
        // passes the first check and fails with missingProperty for "dealerRepair", and later
        // absent keys are not reported.
        return Fix(
            shopRepair = shopRepair ?: throw missingProperty("shopRepair", "shopRepair", reader),
            dealerRepair = dealerRepair ?: throw missingProperty(
                    "dealerRepair",
                    "dealerRepair",
                    reader,
                ),
            diyRepair = diyRepair ?: throw missingProperty("diyRepair", "diyRepair", reader),
            laborHours = laborHours ?: throw missingProperty("laborHours", "laborHours", reader),
            fixDescription = fixDescription ?: throw missingProperty(
                    "fixDescription",
                    "fixDescription",
                    reader,
                ),
            probabilityPercentFixesIssues = probabilityPercentFixesIssues ?: throw missingProperty(
                    "probabilityPercentFixesIssues",
                    "probabilityPercentFixesIssues",
                    reader,
                ),
            difficultyRating = difficultyRating ?: throw missingProperty(
                    "difficultyRating",
                    "difficultyRating",
                    reader,
                ),
            moreDetailedInformation = moreDetailedInformation ?: throw
                    missingProperty(
                        "moreDetailedInformation",
                        "moreDetailedInformation",
                        reader,
                    ),
            toolsRequired = toolsRequired ?: throw missingProperty(
                    "toolsRequired",
                    "toolsRequired",
                    reader,
                ),
            partsRequired = partsRequired ?: throw missingProperty(
                    "partsRequired",
                    "partsRequired",
                    reader,
                ),
            diyRepairSteps = diyRepairSteps ?: throw missingProperty(
                    "diyRepairSteps",
                    "diyRepairSteps",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Fix?,
    ) {
        // Passing null here throws. Callers that must accept null should use the nullSafe()
        // wrapper, which handles null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is always written, in the same order as options. Each value is written by the
        // same delegate that fromJson uses for that key, so the output can be read back by
        // fromJson.
        writer.name("shopRepair")
        shopRepairAdapter.toJson(writer, value_.shopRepair)
        writer.name("dealerRepair")
        dealerRepairAdapter.toJson(writer, value_.dealerRepair)
        writer.name("diyRepair")
        diyRepairAdapter.toJson(writer, value_.diyRepair)
        writer.name("laborHours")
        doubleAdapter.toJson(writer, value_.laborHours)
        writer.name("fixDescription")
        stringAdapter.toJson(writer, value_.fixDescription)
        writer.name("probabilityPercentFixesIssues")
        intAdapter.toJson(writer, value_.probabilityPercentFixesIssues)
        writer.name("difficultyRating")
        // difficultyRating is written through the int adapter it shares with the probability
        // field.
        intAdapter.toJson(writer, value_.difficultyRating)
        writer.name("moreDetailedInformation")
        stringAdapter.toJson(writer, value_.moreDetailedInformation)
        writer.name("toolsRequired")
        listOfStringAdapter.toJson(writer, value_.toolsRequired)
        writer.name("partsRequired")
        listOfPartAdapter.toJson(writer, value_.partsRequired)
        writer.name("diyRepairSteps")
        // The same list-of-string adapter that wrote toolsRequired writes the steps list before
        // the object is closed.
        listOfStringAdapter.toJson(writer, value_.diyRepairSteps)
        writer.endObject()
    }

    /**
     * This fixed label names the adapter's target type wherever the adapter itself is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CFCCosts.Fix)"
}
