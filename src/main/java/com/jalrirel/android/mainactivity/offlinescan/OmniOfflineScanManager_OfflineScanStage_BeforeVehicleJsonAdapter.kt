/*
 * Converts a BeforeVehicle offline stage to and from a JSON object. sensorType, responses and
 * instant are required, while forceVehicleId is optional. The delegate adapters come from Moshi
 * once, at construction. fromJson gathers the values in any order and checks only the three
 * required fields after the object closes. toJson always passes all four values to their adapters
 * in a fixed order.
 */
package com.jalrirel.android.mainactivity.offlinescan

import com.jalrirel.android.mainactivity.offlinescan.OmniOfflineScanManager.OfflineScanStage
import com.jalrirel.android.models.SensorType
import com.jalrirel.android.obdii.models.OmniResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.time.Instant

class OmniOfflineScanManager_OfflineScanStage_BeforeVehicleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OfflineScanStage.BeforeVehicle>() {
  /**
   * The indices 0 to 3 used in fromJson follow this list's order, so both must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sensorType", "responses",
      "instant", "forceVehicleId")

  private val sensorTypeAdapter: JsonAdapter<SensorType> =
      moshi.adapter(SensorType::class.java, emptySet(), "sensorType")

  private val listOfOmniResponseAdapter: JsonAdapter<List<OmniResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OmniResponse::class.java), emptySet(), "responses")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "instant")

  /**
   * Asking for the boxed Integer type gives an adapter that passes null through, which
   * forceVehicleId needs; the primitive int adapter would throw on a JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "forceVehicleId")

  /**
   * For example, {"sensorType":…, "responses":[…], "instant":…} with no forceVehicleId reads back
   * as a stage whose forceVehicleId is null. The same input without instant throws missingProperty
   * for instant.
   */
  override fun fromJson(reader: JsonReader): OfflineScanStage.BeforeVehicle {
    var sensorType: SensorType? = null
    var responses: List<OmniResponse>? = null
    var instant: Instant? = null
    var forceVehicleId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sensorType = sensorTypeAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("sensorType", "sensorType", reader)

        1 -> responses = listOfOmniResponseAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("responses", "responses", reader)

        2 -> instant = instantAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("instant", "instant", reader)

        // Unlike the other three fields, there is no null check here: an explicit null and an
        // absent key both leave forceVehicleId null.
        3 -> forceVehicleId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // forceVehicleId bypasses the missing-property checks, so a null value reaches the constructor
    // unchanged.
    return OfflineScanStage.BeforeVehicle(
        sensorType = sensorType ?: throw Util.missingProperty("sensorType", "sensorType", reader),
        responses = responses ?: throw Util.missingProperty("responses", "responses", reader),
        instant = instant ?: throw Util.missingProperty("instant", "instant", reader),
        forceVehicleId = forceVehicleId
    )
  }

  override fun toJson(writer: JsonWriter, value: OfflineScanStage.BeforeVehicle?) {
    // Passing a null stage throws; the adapter must be wrapped with nullSafe() to write one as
    // JSON null.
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
    writer.name("forceVehicleId")
    // A null forceVehicleId is handed to the nullable adapter as null rather than being skipped by
    // this code.
    nullableIntAdapter.toJson(writer, value.forceVehicleId)
    writer.endObject()
  }

  /**
   * 75 equals the length of the built text: a 21-character prefix, a 53-character type name and
   * one closing parenthesis.
   */
  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("OmniOfflineScanManager.OfflineScanStage.BeforeVehicle").append(')') }
}
