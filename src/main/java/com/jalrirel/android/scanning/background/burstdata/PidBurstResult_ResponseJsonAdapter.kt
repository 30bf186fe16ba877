/*
 * Converts a PidBurstResult.Response to and from a JSON object with six snake_case keys, handing
 * each value to an adapter taken from the Moshi instance when the adapter is built. fromJson reads
 * the keys in any order into nullable locals, throws at once on an explicit JSON null and skips
 * keys it does not know. It builds the Response only after the object closes, and throws if any
 * key never appeared. toJson writes all six keys in a fixed order. The pid and data values go
 * through adapters carrying the HexString qualifier, so their JSON form is set by the HexString
 * adapter registered with Moshi.
 */
package com.jalrirel.android.scanning.background.burstdata

import com.jalrirel.android.obdii.HexString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant
import okio.ByteString

class PidBurstResult_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PidBurstResult.Response>() {

    /**
     * selectName returns a name's index in this list, so the when branches 0 to 5 in fromJson must
     * follow the same order; for example "group_id" is index 2 and fills groupId.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("pid", "data", "group_id", "iteration", "requested_at", "received_at")

    // Qualifier annotations are read back from this field by name
    @field:HexString
    private val byteAtHexStringAdapter: JsonAdapter<Byte> = moshi.adapter(
        Byte::class.java,
        Types.getFieldJsonQualifierAnnotations(javaClass, "byteAtHexStringAdapter"),
        "pid"
    )

    /**
     * The qualifier lookup finds this field by the string passed below, so that string must match
     * the property name, as it does for the pid adapter.
     */
    @field:HexString
    private val listOfByteStringAtHexStringAdapter: JsonAdapter<List<ByteString>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ByteString::class.java),
        Types.getFieldJsonQualifierAnnotations(javaClass, "listOfByteStringAtHexStringAdapter"),
        "data"
    )

    /**
     * One Int adapter serves both group_id and iteration; the last argument only names the
     * property in Moshi's error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "groupId")

    /**
     * Shared by requested_at and received_at; Moshi has no built-in adapter for java.time.Instant,
     * so one must be registered before this adapter is built.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "requestedAt")

    override fun toString(): String = "GeneratedJsonAdapter(PidBurstResult.Response)"

    override fun fromJson(reader: JsonReader): PidBurstResult.Response? {
        reader.beginObject()
        var pid: Byte? = null
        var data_: List<ByteString>? = null
        var groupId: Int? = null
        var iteration: Int? = null
        var requestedAt: Instant? = null
        var receivedAt: Instant? = null
        // If a key appears twice, each occurrence is read in turn and the later value overwrites
        // the earlier one.
        while (reader.hasNext()) when (reader.selectName(options)) {
            // A JSON null here throws unexpectedNull at once, while an absent key is caught only
            // after endObject, in the constructor call.
            0 -> pid = byteAtHexStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pid", "pid", reader)
            1 -> data_ = listOfByteStringAtHexStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
            2 -> groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "group_id", reader)
            3 -> iteration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iteration", "iteration", reader)
            4 -> requestedAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestedAt", "requested_at", reader)
            5 -> receivedAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receivedAt", "received_at", reader)
            -1 -> {
                // An unmatched name and its whole value, even a nested object or array, are both
                // discarded, so extra fields in the input are ignored.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared; missingProperty reports
        // both the Kotlin name and the JSON name.
        return PidBurstResult.Response(
            pid = pid ?: throw Util.missingProperty("pid", "pid", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
            groupId = groupId ?: throw Util.missingProperty("groupId", "group_id", reader),
            iteration = iteration ?: throw Util.missingProperty("iteration", "iteration", reader),
            requestedAt = requestedAt ?: throw Util.missingProperty("requestedAt", "requested_at", reader),
            receivedAt = receivedAt ?: throw Util.missingProperty("receivedAt", "received_at", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PidBurstResult.Response?) {
        // A null at the top level is rejected; callers that need to write null wrap this adapter
        // with nullSafe(), which handles null before this method is reached.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("pid")
        byteAtHexStringAdapter.toJson(writer, value_.pid)
        writer.name("data")
        listOfByteStringAtHexStringAdapter.toJson(writer, value_.data)
        writer.name("group_id")
        intAdapter.toJson(writer, value_.groupId)
        writer.name("iteration")
        intAdapter.toJson(writer, value_.iteration)
        writer.name("requested_at")
        instantAdapter.toJson(writer, value_.requestedAt)
        writer.name("received_at")
        instantAdapter.toJson(writer, value_.receivedAt)
        writer.endObject()
    }
}
