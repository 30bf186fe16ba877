/*
 * Converts a PidBurstScanConfiguration.Group to and from a JSON object with the keys group_id,
 * pids and number_of_iterations. The pids list goes through an adapter found with the HexString
 * qualifier, so each pid byte takes the hex form defined by that adapter, while the id and count
 * are plain JSON numbers. fromJson reads keys in any order, ignores unknown keys, throws on an
 * explicit null and, once the object is closed, throws if any of the three keys is missing. toJson
 * writes all three keys in the same fixed order.
 */
package com.jalrirel.android.scanning.background.burstdata

import com.jalrirel.android.obdii.HexString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PidBurstScanConfiguration_GroupJsonAdapter(moshi: Moshi) : JsonAdapter<PidBurstScanConfiguration.Group>() {

    /**
     * selectName gives 0 for group_id, 1 for pids and 2 for number_of_iterations, matching the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("group_id", "pids", "number_of_iterations")

    /**
     * Used for both group_id and number_of_iterations; neither value is range-checked, so zero or
     * negative counts parse as they are.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "groupId")

    // Qualifier annotations are read back from this field by name
    @field:HexString
    private val listOfByteAtHexStringAdapter: JsonAdapter<List<Byte>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Byte::class.javaObjectType),
        Types.getFieldJsonQualifierAnnotations(javaClass, "listOfByteAtHexStringAdapter"),
        "pids"
    )

    override fun toString(): String = "GeneratedJsonAdapter(PidBurstScanConfiguration.Group)"

    override fun fromJson(reader: JsonReader): PidBurstScanConfiguration.Group? {
        reader.beginObject()
        var groupId: Int? = null
        var pids: List<Byte>? = null
        var numberOfIterations: Int? = null
        // A key given twice is read twice, and the later value is kept.
        while (reader.hasNext()) when (reader.selectName(options)) {
            0 -> groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "group_id", reader)
            // The list adapter uses the boxed Byte type as its element, since a List element
            // cannot be a primitive byte.
            1 -> pids = listOfByteAtHexStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pids", "pids", reader)
            2 -> numberOfIterations = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfIterations", "number_of_iterations", reader)
            -1 -> {
                // An unknown name and its value are both skipped, so extra fields are ignored.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // A null local means its key was absent, and missingProperty reports it by Kotlin name and
        // JSON name.
        return PidBurstScanConfiguration.Group(
            groupId = groupId ?: throw Util.missingProperty("groupId", "group_id", reader),
            pids = pids ?: throw Util.missingProperty("pids", "pids", reader),
            numberOfIterations = numberOfIterations ?: throw Util.missingProperty("numberOfIterations", "number_of_iterations", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PidBurstScanConfiguration.Group?) {
        // Null is refused; wrap the adapter with nullSafe() to write null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("group_id")
        intAdapter.toJson(writer, value.groupId)
        writer.name("pids")
        listOfByteAtHexStringAdapter.toJson(writer, value.pids)
        writer.name("number_of_iterations")
        intAdapter.toJson(writer, value.numberOfIterations)
        writer.endObject()
    }
}
