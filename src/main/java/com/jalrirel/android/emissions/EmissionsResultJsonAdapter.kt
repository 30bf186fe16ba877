/*
 * Converts EmissionsResult to and from a JSON object keyed "type" and "result", handing each value
 * to an enum adapter taken from the Moshi instance. fromJson gathers both values into nullable
 * locals while looping over the object's names, then builds the result, so the keys may come in
 * any order and unknown names are skipped. A null value or an absent key raises a JsonErrors
 * exception that names both the property and the key. toJson writes both keys in a fixed order.
 */
package com.jalrirel.android.emissions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonerror.JsonErrors

class EmissionsResultJsonAdapter(moshi: Moshi) : JsonAdapter<EmissionsResult>() {
    /**
     * The when below relies on these indices: 0 is "type" and 1 is "result", so reordering the
     * strings means reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "result")
    private val emissionsTestAdapter: JsonAdapter<EmissionsResult.EmissionsTest> = moshi.adapter(EmissionsResult.EmissionsTest::class.java, emptySet(), "test")
    private val emissionsOutcomeAdapter: JsonAdapter<EmissionsResult.EmissionsOutcome> = moshi.adapter(EmissionsResult.EmissionsOutcome::class.java, emptySet(), "outcome")

    override fun toString(): String = "GeneratedJsonAdapter(EmissionsResult)"

    override fun fromJson(reader: JsonReader): EmissionsResult {
        reader.c()
        var test: EmissionsResult.EmissionsTest? = null
        var outcome: EmissionsResult.EmissionsOutcome? = null
        while (reader.k()) {
            when (reader.X(options)) {
                // A JSON null throws here at once. A repeated "type" key overwrites the local, so
                // the last value wins.
                0 -> test = emissionsTestAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("test", "type", reader)
                1 -> outcome = emissionsOutcomeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("outcome", "result", reader)
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.Z()
                    reader.c0()
                }
            }
        }
        reader.f()
        // Absence is checked only after the whole object is read. For example, {"type":"misfire"}
        // fails here with a missing outcome/"result" error.
        return EmissionsResult(
                test = test ?: throw JsonErrors.missingProperty("test", "type", reader),
                outcome = outcome ?: throw JsonErrors.missingProperty("outcome", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EmissionsResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        // Keys are always written type first, then result, whatever order they were read in.
        writer.n("type")
        emissionsTestAdapter.toJson(writer, value.test)
        writer.n("result")
        emissionsOutcomeAdapter.toJson(writer, value.outcome)
        writer.g()
    }
}
