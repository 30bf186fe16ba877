/*
 * Converts a Problem to and from a JSON object. fromJson matches keys through options in one pass
 * and decodes each value into a local. After endObject it builds the Problem, requiring all eight
 * properties, and toJson writes them back in the same key order. The three list properties share
 * one List<Dtc> adapter and the three Int properties share one Int adapter, all fetched once from
 * Moshi at construction.
 */
package com.jalrirel.android.logbookapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

class ProblemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Problem>() {
    /**
     * Every property is non-null. Each branch rejects an explicit JSON null with unexpectedNull,
     * and each absent key fails with missingProperty once the object ends.
     */
    public override fun fromJson(reader: JsonReader): Problem {
        var id: Int? = null
        var vehicleVin: String? = null
        var detectedAt: Instant? = null
        var firstPullId: Int? = null
        var dtcs: List<Dtc>? = null
        var addedDtcs: List<Dtc>? = null
        var removedDtcs: List<Dtc>? = null
        var pullEventsCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order of options. For example, "added_dtcs" returns 5 and
            // "pull_events_count" returns 7.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> vehicleVin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleVin", "vehicle_vin",
                        reader)
                2 -> detectedAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detectedAt",
                        "detected_at", reader)
                3 -> firstPullId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstPullId",
                        "first_pull_event_id", reader)
                // An empty JSON array passes the null check and becomes an empty list. Only null
                // is rejected.
                4 -> dtcs = listOfDtcAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dtcs", "dtcs", reader)
                5 -> addedDtcs = listOfDtcAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addedDtcs", "added_dtcs",
                        reader)
                6 -> removedDtcs = listOfDtcAdapter.fromJson(reader) ?: throw Util.unexpectedNull("removedDtcs",
                        "removed_dtcs", reader)
                7 -> pullEventsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pullEventsCount",
                        "pull_events_count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader on the next name, ready for
                    // selectName.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If every earlier key is present but "added_dtcs" is missing, construction stops at
        // addedDtcs with an error naming both forms, and no Problem is built.
        return Problem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            vehicleVin = vehicleVin ?: throw Util.missingProperty("vehicleVin", "vehicle_vin", reader),
            detectedAt = detectedAt ?: throw Util.missingProperty("detectedAt", "detected_at", reader),
            firstPullId = firstPullId ?: throw Util.missingProperty("firstPullId", "first_pull_event_id", reader),
            dtcs = dtcs ?: throw Util.missingProperty("dtcs", "dtcs", reader),
            addedDtcs = addedDtcs ?: throw Util.missingProperty("addedDtcs", "added_dtcs", reader),
            removedDtcs = removedDtcs ?: throw Util.missingProperty("removedDtcs", "removed_dtcs", reader),
            pullEventsCount = pullEventsCount ?: throw Util.missingProperty("pullEventsCount", "pull_events_count",
                    reader)
        )
    }

    /**
     * No per-property null handling is needed when writing, because every Problem property has a
     * non-null type.
     */
    public override fun toJson(writer: JsonWriter, value_: Problem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("vehicle_vin")
        stringAdapter.toJson(writer, value_.vehicleVin)
        writer.name("detected_at")
        instantAdapter.toJson(writer, value_.detectedAt)
        writer.name("first_pull_event_id")
        intAdapter.toJson(writer, value_.firstPullId)
        writer.name("dtcs")
        listOfDtcAdapter.toJson(writer, value_.dtcs)
        writer.name("added_dtcs")
        listOfDtcAdapter.toJson(writer, value_.addedDtcs)
        writer.name("removed_dtcs")
        listOfDtcAdapter.toJson(writer, value_.removedDtcs)
        writer.name("pull_events_count")
        intAdapter.toJson(writer, value_.pullEventsCount)
        writer.endObject()
    }

    /**
     * 29 is the length of "GeneratedJsonAdapter(Problem)": 20 + 1 + 7 + 1.
     */
    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Problem").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("id", "vehicle_vin", "detected_at",
            "first_pull_event_id", "dtcs", "added_dtcs", "removed_dtcs", "pull_events_count")

    /**
     * Decodes id, firstPullId and pullEventsCount. Moshi's Int adapter rejects numbers that are
     * not whole or that fall outside the Int range.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vehicleVin")

    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "detectedAt")

    /**
     * The parameterized List<Dtc> type lets Moshi decode each array element through the adapter it
     * resolves for Dtc.
     */
    private val listOfDtcAdapter: JsonAdapter<List<Dtc>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Dtc::class.java), emptySet(), "dtcs")
}
