/*
 * Converts RepairEstimateRepo.RepairsForPullRequest to and from a JSON object with the keys pullId
 * and zipCode, using Moshi. Reading walks the object's names once and hands each known name to its
 * delegate adapter. Unknown names are skipped. After the object closes, pullId must have been
 * seen, while zipCode may be absent or null. Writing emits both names in the same fixed order.
 */
package com.jalrirel.android.repairs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RepairEstimateRepo_RepairsForPullRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RepairEstimateRepo.RepairsForPullRequest>() {
    /**
     * selectName returns an index into this list: 0 for pullId and 1 for zipCode, matching the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pullId", "zipCode")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "pullId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "zipCode")

    override fun fromJson(reader: JsonReader): RepairEstimateRepo.RepairsForPullRequest {
        // Nullable locals tell "never seen" apart from a value that was read. A JSON null for
        // pullId throws unexpectedNull at once, and a missing key throws missingProperty after the
        // loop.
        var pullId: Int? = null
        var zipCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pullId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pullId",
                    "pullId", reader)
                // A JSON null is accepted here. If a key repeats, the later value overwrites the
                // earlier one.
                1 -> zipCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"pullId":7} gives pullId 7 and zipCode null, while {"zipCode":"x"} throws
        // missingProperty for pullId.
        return RepairEstimateRepo.RepairsForPullRequest(pullId = pullId ?: throw
        Util.missingProperty("pullId", "pullId", reader), zipCode = zipCode)
    }

    override fun toJson(writer: JsonWriter, value: RepairEstimateRepo.RepairsForPullRequest?) {
        // A null value throws IllegalArgumentException, so callers that write nulls need
        // nullSafe().
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("pullId")
        intAdapter.toJson(writer, value.pullId)
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, value.zipCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("RepairEstimateRepo.RepairsForPullRequest")
        append(')')
    }
}
