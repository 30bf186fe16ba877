/*
 * Reads and writes a BeforeVehicleNeedsVin stage as a JSON object with the keys sensorType,
 * responses and instant, the same layout as the BeforeVehicleNeedsInfo adapter but without
 * vehicle. Each property is parsed and written by a delegate adapter fetched from Moshi at
 * construction. fromJson collects values into nullable locals as keys appear and builds the stage
 * after the object closes.
 */
package com.jalrirel.android.mainactivity.offlinescan

import com.jalrirel.android.models.SensorType
import com.jalrirel.android.obdii.models.OmniResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

class OmniOfflineScanManager_OfflineScanStage_BeforeVehicleNeedsVinJsonAdapter(moshi: Moshi) : JsonAdapter<OmniOfflineScanManager.OfflineScanStage.BeforeVehicleNeedsVin>(){

    private val options: JsonReader.Options =
            JsonReader.Options.of("sensorType", "responses", "instant")

    private val sensorTypeAdapter: JsonAdapter<SensorType> = moshi.adapter<SensorType>(SensorType::class.java, emptySet(), "sensorType")
    private val listOfOmniResponseAdapter: JsonAdapter<List<OmniResponse>> =
            moshi.adapter<List<OmniResponse>>(Types.newParameterizedType(List::class.java, OmniResponse::class.java), emptySet(), "responses")
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter<Instant>(Instant::class.java, emptySet(), "instant")

    override fun fromJson(reader: JsonReader): OmniOfflineScanManager.OfflineScanStage.BeforeVehicleNeedsVin {
        var sensorType: SensorType? = null
        var responses: List<OmniResponse>? = null
        var instant: Instant? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0, 1 or 2 for the known keys and -1 for anything else, such as a
            // vehicle key, which is skipped along with its value so it does not fail parsing.
            when (reader.selectName(options)) {
                0 -> sensorType = (sensorTypeAdapter.fromJson(reader)
                                   ?: throw Util.unexpectedNull("sensorType", "sensorType", reader))
                1 -> responses = (listOfOmniResponseAdapter.fromJson(reader)
                                  ?: throw Util.unexpectedNull("responses", "responses", reader))
                2 -> instant = (instantAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("instant", "instant", reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OmniOfflineScanManager.OfflineScanStage.BeforeVehicleNeedsVin(
                sensorType = sensorType ?: throw Util.missingProperty(
                        "sensorType", "sensorType", reader),
                responses = responses ?: throw Util.missingProperty(
                        "responses", "responses", reader),
                instant = instant ?: throw Util.missingProperty("instant", "instant", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OmniOfflineScanManager.OfflineScanStage.BeforeVehicleNeedsVin?) {
        // A null stage cannot be written here; callers that need nullable output must use the
        // nullSafe wrapper, which handles null before this method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options and each delegate writes its own value, so
        // fromJson can read this output back.
        writer.beginObject()
        writer.name("sensorType")
        sensorTypeAdapter.toJson(writer, value.sensorType)
        writer.name("responses")
        listOfOmniResponseAdapter.toJson(writer, value.responses)
        writer.name("instant")
        instantAdapter.toJson(writer, value.instant)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 83 is the exact length of the result: 21 characters for
        // GeneratedJsonAdapter(, 61 for the class path and 1 for the closing parenthesis.
        return buildString(83) {
            append("GeneratedJsonAdapter(")
            append("OmniOfflineScanManager.OfflineScanStage.BeforeVehicleNeedsVin")
            append(')')
        }
    }
}
