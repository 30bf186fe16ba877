/*
 * Converts EmissionsResult to and from a two-key JSON object: "type" holds the test property and
 * "result" holds outcome, each handled by an adapter resolved from Moshi. Both are required when
 * reading.
 */
package com.jalrirel.android.pulleventapi

import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.EmissionsResult
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.EmissionsResult.EmissionsOutcome
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.EmissionsResult.EmissionsTest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PullEventRepository_PullEvent_EmissionsResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmissionsResult>() {
    /**
     * Index 0 is "type" and 1 is "result", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "result")

    private val emissionsTestAdapter: JsonAdapter<EmissionsTest> =
        moshi.adapter(EmissionsTest::class.java, emptySet(), "test")

    private val emissionsOutcomeAdapter: JsonAdapter<EmissionsOutcome> =
        moshi.adapter(EmissionsOutcome::class.java, emptySet(), "outcome")

    override fun fromJson(reader: JsonReader): EmissionsResult {
        var test: EmissionsTest? = null
        var outcome: EmissionsOutcome? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // JSON null throws here, naming property test and key type; an absent key
                    // throws after the loop instead.
                    test = emissionsTestAdapter.fromJson(reader) ?: throw unexpectedNull("test",
                        "type", reader)
                }
                1 -> {
                    outcome = emissionsOutcomeAdapter.fromJson(reader) ?: throw unexpectedNull("outcome",
                        "result", reader)
                }
            }
        }
        reader.endObject()
        // Either key missing throws, with test checked first, so an object lacking both reports
        // test.
        return EmissionsResult(
            test = test ?: throw missingProperty("test", "type", reader),
            outcome = outcome ?: throw missingProperty("outcome", "result", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: EmissionsResult?) {
        // A null value throws; wrap the adapter with nullSafe() to write JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Property names differ from the keys: test is written as "type" and outcome as "result".
        writer.name("type")
        emissionsTestAdapter.toJson(writer, value.test)
        writer.name("result")
        emissionsOutcomeAdapter.toJson(writer, value.outcome)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PullEventRepository.PullEvent.EmissionsResult)"
    }
}
