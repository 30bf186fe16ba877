/*
 * Converts an AfterVehicle offline stage to and from a JSON object with four required fields:
 * sensorType, responses, instant and scanUuid. The delegate adapters are looked up once from Moshi
 * at construction. fromJson reads the fields in any order into nullable locals and checks
 * afterwards that all four were present. toJson writes the same four names in a fixed order.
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

class OmniOfflineScanManager_OfflineScanStage_AfterVehicleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OfflineScanStage.AfterVehicle>() {
  /**
   * The branch numbers in fromJson are positions in this list, so any change here must also
   * renumber the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sensorType", "responses",
      "instant", "scanUuid")

  private val sensorTypeAdapter: JsonAdapter<SensorType> =
      moshi.adapter(SensorType::class.java, emptySet(), "sensorType")

  private val listOfOmniResponseAdapter: JsonAdapter<List<OmniResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OmniResponse::class.java), emptySet(), "responses")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "instant")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "scanUuid")

  /**
   * An explicit null for a known name fails immediately through unexpectedNull, while an absent
   * name fails through missingProperty only after endObject. Unknown names are skipped, and a
   * duplicate name keeps its last value.
   */
  override fun fromJson(reader: JsonReader): OfflineScanStage.AfterVehicle {
    var sensorType: SensorType? = null
    var responses: List<OmniResponse>? = null
    var instant: Instant? = null
    var scanUuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sensorType = sensorTypeAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("sensorType", "sensorType", reader)

        1 -> responses = listOfOmniResponseAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("responses", "responses", reader)

        2 -> instant = instantAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("instant", "instant", reader)

        3 -> scanUuid = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("scanUuid", "scanUuid", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so the first absent field in sensorType, responses,
    // instant, scanUuid order is the one reported.
    return OfflineScanStage.AfterVehicle(
        sensorType = sensorType ?: throw Util.missingProperty("sensorType", "sensorType", reader),
        responses = responses ?: throw Util.missingProperty("responses", "responses", reader),
        instant = instant ?: throw Util.missingProperty("instant", "instant", reader),
        scanUuid = scanUuid ?: throw Util.missingProperty("scanUuid", "scanUuid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OfflineScanStage.AfterVehicle?) {
    // A null stage is refused here rather than written as JSON null; nullSafe() is the way to
    // allow it.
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
    writer.name("scanUuid")
    stringAdapter.toJson(writer, value.scanUuid)
    writer.endObject()
  }

  /**
   * 74 equals the length of the result: a 21-character prefix, a 52-character type name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(74) {
    append("GeneratedJsonAdapter(").append("OmniOfflineScanManager.OfflineScanStage.AfterVehicle")
        .append(')')
  }
}
