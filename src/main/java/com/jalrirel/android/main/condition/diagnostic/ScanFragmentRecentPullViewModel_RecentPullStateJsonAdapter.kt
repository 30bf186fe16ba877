/*
 * Reads and writes RecentPullState as a JSON object with a required string "vin" and a nullable
 * "pull", delegating each field to an adapter taken from the Moshi instance at construction.
 * fromJson matches names by index against options, skips unknown names, and fails when vin is null
 * or absent. toJson rejects a null state and writes vin then pull.
 */
package com.jalrirel.android.main.condition.diagnostic

import com.jalrirel.android.pulleventapi.models.PullEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ScanFragmentRecentPullViewModel_RecentPullStateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScanFragmentRecentPullViewModel.RecentPullState>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is vin, 1 is pull.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vin", "pull")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "vin")

    private val nullablePullEventAdapter: JsonAdapter<PullEvent?> =
            moshi.adapter(PullEvent::class.java, emptySet(), "pull")

    public override fun fromJson(reader: JsonReader): ScanFragmentRecentPullViewModel.RecentPullState
            {
        var vin: String? = null
        var pull: PullEvent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    vin = stringAdapter.fromJson(reader)
                    // An explicit JSON null, as in {"vin": null}, fails here with an error naming
                    // the field and the reader's path.
                    if (vin == null) {
                        throw Util.unexpectedNull("vin", "vin", reader)
                    }
                }
                1 -> {
                    // Unlike vin, the result is not checked, so a null pull is kept.
                    pull = nullablePullEventAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // vin is still null here only when its key never appeared; for example, {"pull": null}
        // throws missingProperty.
        return ScanFragmentRecentPullViewModel.RecentPullState(
            vin = vin ?: throw Util.missingProperty("vin", "vin", reader),
            pull = pull
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: ScanFragmentRecentPullViewModel.RecentPullState?): Unit {
        if (value_ == null) {
            // Null states must go through a nullSafe wrapper instead of being written directly.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vin")
        stringAdapter.toJson(writer, value_.vin)
        writer.name("pull")
        nullablePullEventAdapter.toJson(writer, value_.pull)
        writer.endObject()
    }

    /**
     * The capacity of 80 only presizes the builder; the result reads
     * GeneratedJsonAdapter(ScanFragmentRecentPullViewModel.RecentPullState).
     */
    public override fun toString(): String = buildString(80) {
            append("GeneratedJsonAdapter(").append("ScanFragmentRecentPullViewModel.RecentPullState")
            append(')') }
}
