/*
 * Reads and writes PullEventRepository.Problem as a JSON object with seven keys, using four
 * delegate adapters taken from the Moshi instance. One Int adapter serves both id and
 * first_pull_event_id, and one list adapter serves all three DTC lists. fromJson accepts the keys
 * in any order, skips unrecognised ones and keeps each value in a nullable local until endObject.
 * A key that is present with a null value throws at once, while a key that never appears throws a
 * missing-property error when the Problem is built. toJson writes all seven keys in a fixed order
 * and throws on a null Problem.
 */
package com.jalrirel.android.pulleventapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.time.Instant

class PullEventRepository_ProblemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PullEventRepository.Problem>() {
    /**
     * Each name's position in this list is the index selectName returns, so the list must stay
     * aligned with branches 0 to 6 in fromJson; the snake_case keys map to camelCase constructor
     * parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "vehicle_vin", "detected_at",
        "first_pull_event_id", "dtcs", "added_dtcs", "removed_dtcs")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "vehicleVin")

    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter<Instant>(Instant::class.java, emptySet(), "detectedAt")

    /**
     * Types.newParameterizedType builds List<Dtc> at runtime, because List::class.java alone loses
     * the element type and Moshi could not choose the Dtc adapter.
     */
    private val listOfDtcAdapter: JsonAdapter<List<PullEventRepository.Problem.Dtc>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PullEventRepository.Problem.Dtc::class.java), emptySet(), "dtcs")

    override fun fromJson(reader: JsonReader): PullEventRepository.Problem {
        var id: Int? = null
        var vehicleVin: String? = null
        var detectedAt: Instant? = null
        var firstPullId: Int? = null
        var dtcs: List<PullEventRepository.Problem.Dtc>? = null
        var addedDtcs: List<PullEventRepository.Problem.Dtc>? = null
        var removedDtcs: List<PullEventRepository.Problem.Dtc>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> vehicleVin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleVin", "vehicle_vin", reader)
                2 -> detectedAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detectedAt", "detected_at", reader)
                // This branch reuses intAdapter from id; firstPullId is the constructor parameter
                // for the first_pull_event_id key.
                3 -> firstPullId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstPullId", "first_pull_event_id", reader)
                4 -> dtcs = listOfDtcAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dtcs", "dtcs", reader)
                5 -> addedDtcs = listOfDtcAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addedDtcs", "added_dtcs", reader)
                6 -> removedDtcs = listOfDtcAdapter.fromJson(reader) ?: throw Util.unexpectedNull("removedDtcs", "removed_dtcs", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each ?: here throws only when its key never appeared, because explicit nulls were
        // already rejected inside the loop; for example, JSON without removed_dtcs fails here and
        // names removedDtcs and removed_dtcs.
        return PullEventRepository.Problem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            vehicleVin = vehicleVin ?: throw Util.missingProperty("vehicleVin", "vehicle_vin", reader),
            detectedAt = detectedAt ?: throw Util.missingProperty("detectedAt", "detected_at", reader),
            firstPullId = firstPullId ?: throw Util.missingProperty("firstPullId", "first_pull_event_id", reader),
            dtcs = dtcs ?: throw Util.missingProperty("dtcs", "dtcs", reader),
            addedDtcs = addedDtcs ?: throw Util.missingProperty("addedDtcs", "added_dtcs", reader),
            removedDtcs = removedDtcs ?: throw Util.missingProperty("removedDtcs", "removed_dtcs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PullEventRepository.Problem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("vehicle_vin")
        stringAdapter.toJson(writer, value.vehicleVin)
        writer.name("detected_at")
        instantAdapter.toJson(writer, value.detectedAt)
        writer.name("first_pull_event_id")
        intAdapter.toJson(writer, value.firstPullId)
        writer.name("dtcs")
        listOfDtcAdapter.toJson(writer, value.dtcs)
        writer.name("added_dtcs")
        listOfDtcAdapter.toJson(writer, value.addedDtcs)
        writer.name("removed_dtcs")
        listOfDtcAdapter.toJson(writer, value.removedDtcs)
        writer.endObject()
    }

    /**
     * The capacity of 49 equals the text's length: 21 characters for the prefix, 27 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("PullEventRepository.Problem").append(')')
    }
}
