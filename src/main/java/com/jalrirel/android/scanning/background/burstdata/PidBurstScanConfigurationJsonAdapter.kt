/*
 * Reads and writes a PidBurstScanConfiguration as a JSON object with the keys probability_of_scan
 * and groups. fromJson collects both values in any order, throws on an explicit null, skips
 * unknown keys and, after the object closes, throws if either key was missing. Each nested Group
 * is parsed by whatever adapter Moshi returns for Group, so the group rules live there.
 */
package com.jalrirel.android.scanning.background.burstdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PidBurstScanConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<PidBurstScanConfiguration>() {

    /**
     * Index 0 maps to probabilityOfScan and index 1 to groups in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("probability_of_scan", "groups")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "probabilityOfScan")

    /**
     * A single adapter for the nested type List<List<Group>>; Moshi builds it by wrapping the list
     * adapter around the Group adapter, so an inner empty list parses to an empty group list.
     */
    private val listOfListOfGroupAdapter: JsonAdapter<List<List<PidBurstScanConfiguration.Group>>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(List::class.java, PidBurstScanConfiguration.Group::class.java)
        ),
        emptySet(),
        "groups"
    )

    override fun toString(): String = "GeneratedJsonAdapter(PidBurstScanConfiguration)"

    override fun fromJson(reader: JsonReader): PidBurstScanConfiguration? {
        reader.beginObject()
        var probabilityOfScan: Double? = null
        var groups: List<List<PidBurstScanConfiguration.Group>>? = null
        // A repeated key is read again and the later value replaces the earlier one.
        while (reader.hasNext()) when (reader.selectName(options)) {
            0 -> probabilityOfScan = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("probabilityOfScan", "probability_of_scan", reader)
            1 -> groups = listOfListOfGroupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groups", "groups", reader)
            -1 -> {
                // Unknown names are skipped together with their values, so extra keys do not fail
                // parsing.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Both values must have been seen by now; probabilityOfScan is not range-checked, so any
        // finite Double passes.
        return PidBurstScanConfiguration(
            probabilityOfScan = probabilityOfScan ?: throw Util.missingProperty("probabilityOfScan", "probability_of_scan", reader),
            groups = groups ?: throw Util.missingProperty("groups", "groups", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PidBurstScanConfiguration?) {
        // Null is refused here; nullSafe() is the wrapper that lets null through.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("probability_of_scan")
        doubleAdapter.toJson(writer, value.probabilityOfScan)
        writer.name("groups")
        listOfListOfGroupAdapter.toJson(writer, value.groups)
        writer.endObject()
    }
}
