/*
 * Converts a BeforeVehicleNeedsInfo stage to and from a JSON object with Moshi, using the four
 * keys sensorType, responses, instant and vehicle. The constructor asks the given Moshi for one
 * delegate adapter per property. fromJson reads keys in any order, sends each value to its
 * delegate by that key's index in options, and builds the stage only once the object ends. toJson
 * writes the same four keys back in a fixed order. The adapter keeps no state between calls apart
 * from these delegates.
 */
package com.jalrirel.android.mainactivity.offlinescan

import com.jalrirel.android.models.SensorType
import com.jalrirel.android.obdii.models.OmniResponse
import com.jalrirel.android.vehicle.Vehicle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

class OmniOfflineScanManager_OfflineScanStage_BeforeVehicleNeedsInfoJsonAdapter(moshi: Moshi) : JsonAdapter<OmniOfflineScanManager.OfflineScanStage.BeforeVehicleNeedsInfo>(){

    /**
     * Index order matters: selectName returns 0 for sensorType through 3 for vehicle, and the when
     * branches in fromJson rely on these exact positions.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("sensorType", "responses", "instant", "vehicle")

    private val sensorTypeAdapter: JsonAdapter<SensorType> = moshi.adapter<SensorType>(SensorType::class.java, emptySet(), "sensorType")
    /**
     * Types.newParameterizedType keeps the OmniResponse element type, so Moshi supplies a list
     * adapter whose elements go through the OmniResponse adapter.
     */
    private val listOfOmniResponseAdapter: JsonAdapter<List<OmniResponse>> =
            moshi.adapter<List<OmniResponse>>(Types.newParameterizedType(List::class.java, OmniResponse::class.java), emptySet(), "responses")
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter<Instant>(Instant::class.java, emptySet(), "instant")
    private val vehicleAdapter: JsonAdapter<Vehicle> = moshi.adapter<Vehicle>(Vehicle::class.java, emptySet(), "vehicle")

    override fun fromJson(reader: JsonReader): OmniOfflineScanManager.OfflineScanStage.BeforeVehicleNeedsInfo {
        var sensorType: SensorType? = null
        var responses: List<OmniResponse>? = null
        var instant: Instant? = null
        var vehicle: Vehicle? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins; an explicit JSON
            // null for any known key throws through unexpectedNull instead of leaving the variable
            // null.
            when (reader.selectName(options)) {
                0 -> sensorType = (sensorTypeAdapter.fromJson(reader)
                                   ?: throw Util.unexpectedNull("sensorType", "sensorType", reader))
                1 -> responses = (listOfOmniResponseAdapter.fromJson(reader)
                                  ?: throw Util.unexpectedNull("responses", "responses", reader))
                2 -> instant = (instantAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("instant", "instant", reader))
                3 -> vehicle = (vehicleAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("vehicle", "vehicle", reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, so a key left out of the input throws through
        // missingProperty naming that property; for example, an object with only sensorType and
        // responses fails on instant.
        return OmniOfflineScanManager.OfflineScanStage.BeforeVehicleNeedsInfo(
                sensorType = sensorType ?: throw Util.missingProperty(
                        "sensorType", "sensorType", reader),
                responses = responses ?: throw Util.missingProperty(
                        "responses", "responses", reader),
                instant = instant ?: throw Util.missingProperty("instant", "instant", reader),
                vehicle = vehicle ?: throw Util.missingProperty("vehicle", "vehicle", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OmniOfflineScanManager.OfflineScanStage.BeforeVehicleNeedsInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sensorType")
        sensorTypeAdapter.toJson(writer, value.sensorType)
        writer.name("responses")
        listOfOmniResponseAdapter.toJson(writer, value.responses)
        writer.name("instant")
        instantAdapter.toJson(writer, value.instant)
        writer.name("vehicle")
        vehicleAdapter.toJson(writer, value.vehicle)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(84) {
            append("GeneratedJsonAdapter(")
            append("OmniOfflineScanManager.OfflineScanStage.BeforeVehicleNeedsInfo")
            append(')')
        }
    }
}
