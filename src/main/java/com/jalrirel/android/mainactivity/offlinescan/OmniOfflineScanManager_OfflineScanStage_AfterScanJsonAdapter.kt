/*
 * Converts an AfterScan offline stage to and from a JSON object with seven fields through Moshi.
 * Each field has its own delegate adapter, looked up once from the Moshi instance when this
 * adapter is built. fromJson accepts the names in any order, keeps each value in a nullable local
 * and builds the stage only after the object closes. toJson writes the same seven names back in a
 * fixed order.
 */
package com.jalrirel.android.mainactivity.offlinescan

import com.jalrirel.android.graphqlapi.internal.type.NextKey
import com.jalrirel.android.mainactivity.offlinescan.OmniOfflineScanManager.OfflineScanStage
import com.jalrirel.android.models.SensorType
import com.jalrirel.android.obdii.models.OmniResponse
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent
import com.jalrirel.android.vehicle.Vehicle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.time.Instant

class OmniOfflineScanManager_OfflineScanStage_AfterScanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OfflineScanStage.AfterScan>() {
  /**
   * selectName returns the position of a name in this list, so the branches 0 to 6 in fromJson
   * must stay in step with it; inserting or reordering a name here shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "sensorType", "responses", "instant", "scanUuid", "pullEvent", "vehicle", "nextKey"
  )

  private val sensorTypeAdapter: JsonAdapter<SensorType> =
      moshi.adapter(SensorType::class.java, emptySet(), "sensorType")

  private val listOfOmniResponseAdapter: JsonAdapter<List<OmniResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OmniResponse::class.java), emptySet(), "responses")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "instant")

  /**
   * This is the plain String adapter, and scanUuid is the only String field that uses it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "scanUuid")

  private val pullEventAdapter: JsonAdapter<PullEvent> =
      moshi.adapter(PullEvent::class.java, emptySet(), "pullEvent")

  private val vehicleAdapter: JsonAdapter<Vehicle> =
      moshi.adapter(Vehicle::class.java, emptySet(), "vehicle")

  private val nextKeyAdapter: JsonAdapter<NextKey> =
      moshi.adapter(NextKey::class.java, emptySet(), "nextKey")

  /**
   * An explicit JSON null for any of the seven names throws at once through unexpectedNull. A name
   * that never appears throws through missingProperty only after the whole object is read. A
   * repeated name is not rejected: the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): OfflineScanStage.AfterScan {
    var sensorType: SensorType? = null
    var responses: List<OmniResponse>? = null
    var instant: Instant? = null
    var scanUuid: String? = null
    var pullEvent: PullEvent? = null
    var vehicle: Vehicle? = null
    var nextKey: NextKey? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name outside options yields -1 and is skipped together with its value, so extra keys in
      // stored JSON are dropped rather than failing the read.
      when (reader.selectName(options)) {
        0 -> sensorType = sensorTypeAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("sensorType", "sensorType", reader)

        1 -> responses = listOfOmniResponseAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("responses", "responses", reader)

        2 -> instant = instantAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("instant", "instant", reader)

        3 -> scanUuid = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("scanUuid", "scanUuid", reader)

        4 -> pullEvent = pullEventAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("pullEvent", "pullEvent", reader)

        5 -> vehicle = vehicleAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("vehicle", "vehicle", reader)

        6 -> nextKey = nextKeyAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("nextKey", "nextKey", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is closed before the stage is built, so a missing field is reported only once the
    // reader has consumed the closing brace.
    reader.endObject()
    // The missing checks run in argument order, so when both sensorType and vehicle are absent the
    // error names sensorType.
    return OfflineScanStage.AfterScan(
        sensorType = sensorType ?: throw Util.missingProperty("sensorType", "sensorType", reader),
        responses = responses ?: throw Util.missingProperty("responses", "responses", reader),
        instant = instant ?: throw Util.missingProperty("instant", "instant", reader),
        scanUuid = scanUuid ?: throw Util.missingProperty("scanUuid", "scanUuid", reader),
        pullEvent = pullEvent ?: throw Util.missingProperty("pullEvent", "pullEvent", reader),
        vehicle = vehicle ?: throw Util.missingProperty("vehicle", "vehicle", reader),
        nextKey = nextKey ?: throw Util.missingProperty("nextKey", "nextKey", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OfflineScanStage.AfterScan?) {
    // This adapter rejects a null stage; a caller holding a nullable value needs nullSafe(), which
    // writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writing uses the same order as options, but fromJson reads the names in any order, so this
    // order is not needed for reading back.
    writer.beginObject()
    writer.name("sensorType")
    sensorTypeAdapter.toJson(writer, value.sensorType)
    writer.name("responses")
    listOfOmniResponseAdapter.toJson(writer, value.responses)
    writer.name("instant")
    instantAdapter.toJson(writer, value.instant)
    writer.name("scanUuid")
    stringAdapter.toJson(writer, value.scanUuid)
    writer.name("pullEvent")
    pullEventAdapter.toJson(writer, value.pullEvent)
    writer.name("vehicle")
    vehicleAdapter.toJson(writer, value.vehicle)
    writer.name("nextKey")
    nextKeyAdapter.toJson(writer, value.nextKey)
    writer.endObject()
  }

  /**
   * 71 is exactly the length of the built text, which is 21 characters of prefix, 49 of type name
   * and 1 closing parenthesis, so the builder never grows.
   */
  override fun toString(): String = buildString(71) {
    append("GeneratedJsonAdapter(").append("OmniOfflineScanManager.OfflineScanStage.AfterScan")
        .append(')')
  }
}
