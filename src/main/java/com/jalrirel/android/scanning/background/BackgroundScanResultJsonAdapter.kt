/*
 * Converts a BackgroundScanResult to and from a JSON object with sixteen named keys, using one
 * sub-adapter per property type, all looked up from the given Moshi when the adapter is built.
 * Reading matches each key against a fixed options table and fills local variables. It then builds
 * the result, rejecting required fields that are missing or null. Writing emits every key in the
 * same fixed order. The three DTC lists share one list adapter, and unknown keys are skipped, so
 * extra fields in stored JSON do not break parsing.
 */
package com.jalrirel.android.scanning.background

import com.jalrirel.android.freezeframes.FreezeFrame
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.DtcResult
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.EmissionsResult
import com.jalrirel.android.pulleventapi.models.InstructionResponse
import com.jalrirel.android.obdii.parsers.OpenLoopParser.OpenLoopState
import com.jalrirel.android.obdii.parsers.SecondaryAirParser.SecondaryAirState
import com.jalrirel.android.scanning.background.burstdata.PidBurstResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

/**
 * All sub-adapters are resolved once in the constructor, so the Moshi passed in must already
 * handle Instant, Protocol and every nested type; otherwise construction itself fails rather than
 * the first read.
 */
class BackgroundScanResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BackgroundScanResult>() {
  /**
   * The position of each name is the index selectName returns, so the when branches in fromJson
   * depend on this order. For example, inserting a name before "celOn" would make celOn's value
   * arrive as index 6, the branch that reads a DTC list into storedDtcs.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vin", "sensorId", "scanTime",
      "protocol", "mileageGauges", "celOn", "storedDtcs", "pendingDtcs", "permanentDtcs",
      "batteryVoltage", "freezeFrames", "pidBurstResult", "dtcKitResponses", "openLoopState",
      "secondaryAirState", "emissionsResults")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "vin")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sensorId")

  private val instantAdapter: JsonAdapter<Instant> =
      moshi.adapter(Instant::class.java, emptySet(), "scanTime")

  private val protocolAdapter: JsonAdapter<Protocol> =
      moshi.adapter(Protocol::class.java, emptySet(), "protocol")

  private val nullableListOfGaugeAdapter: JsonAdapter<List<Gauge>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Gauge::class.java), emptySet(),
      "mileageGauges")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "celOn")

  /**
   * One instance serves storedDtcs, pendingDtcs and permanentDtcs, both when reading and when
   * writing.
   */
  private val listOfDtcCodeAdapter: JsonAdapter<List<DtcResult.DtcCode>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DtcResult.DtcCode::class.java),
      emptySet(), "storedDtcs")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "batteryVoltage")

  private val nullableListOfFreezeFrameAdapter: JsonAdapter<List<FreezeFrame>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FreezeFrame::class.java),
      emptySet(), "freezeFrames")

  private val nullablePidBurstResultAdapter: JsonAdapter<PidBurstResult?> =
      moshi.adapter(PidBurstResult::class.java, emptySet(), "pidBurstResult")

  private val listOfInstructionResponseAdapter: JsonAdapter<List<InstructionResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InstructionResponse::class.java),
      emptySet(), "dtcKitResponses")

  private val nullableOpenLoopStateAdapter: JsonAdapter<OpenLoopState?> =
      moshi.adapter(OpenLoopState::class.java, emptySet(), "openLoopState")

  private val nullableSecondaryAirStateAdapter: JsonAdapter<SecondaryAirState?> =
      moshi.adapter(SecondaryAirState::class.java, emptySet(), "secondaryAirState")

  private val nullableListOfEmissionsResultAdapter: JsonAdapter<List<EmissionsResult>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EmissionsResult::class.java),
      emptySet(), "emissionsResults")

  override fun toString(): String = "GeneratedJsonAdapter(BackgroundScanResult)"

  /**
   * Keys are accepted in whatever order the JSON has them; a repeated key overwrites the earlier
   * value, so the last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): BackgroundScanResult {
    var vin: String? = null
    var sensorId: Int? = null
    var scanTime: Instant? = null
    var protocol: Protocol? = null
    var mileageGauges: List<Gauge>? = null
    var celOn: Boolean? = null
    var storedDtcs: List<DtcResult.DtcCode>? = null
    var pendingDtcs: List<DtcResult.DtcCode>? = null
    var permanentDtcs: List<DtcResult.DtcCode>? = null
    var batteryVoltage: Double? = null
    var freezeFrames: List<FreezeFrame>? = null
    var pidBurstResult: PidBurstResult? = null
    var dtcKitResponses: List<InstructionResponse>? = null
    var openLoopState: OpenLoopState? = null
    var secondaryAirState: SecondaryAirState? = null
    var emissionsResults: List<EmissionsResult>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required key fails at once. For example, {"vin":null,...} throws
        // here before any later key is read, whereas a key that is simply absent fails only after
        // the whole object has been consumed.
        0 -> vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vin", reader)
        1 -> sensorId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sensorId",
              "sensorId", reader)
        2 -> scanTime = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scanTime",
              "scanTime", reader)
        3 -> protocol = protocolAdapter.fromJson(reader) ?: throw Util.unexpectedNull("protocol",
              "protocol", reader)
        // Nullable properties treat an explicit null and an absent key alike: in both cases the
        // result gets null.
        4 -> mileageGauges = nullableListOfGaugeAdapter.fromJson(reader)
        5 -> celOn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("celOn", "celOn",
              reader)
        6 -> storedDtcs = listOfDtcCodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("storedDtcs", "storedDtcs", reader)
        7 -> pendingDtcs = listOfDtcCodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pendingDtcs", "pendingDtcs", reader)
        8 -> permanentDtcs = listOfDtcCodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("permanentDtcs", "permanentDtcs", reader)
        9 -> batteryVoltage = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("batteryVoltage", "batteryVoltage", reader)
        10 -> freezeFrames = nullableListOfFreezeFrameAdapter.fromJson(reader)
        11 -> pidBurstResult = nullablePidBurstResultAdapter.fromJson(reader)
        12 -> dtcKitResponses = listOfInstructionResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("dtcKitResponses", "dtcKitResponses", reader)
        13 -> openLoopState = nullableOpenLoopStateAdapter.fromJson(reader)
        14 -> secondaryAirState = nullableSecondaryAirStateAdapter.fromJson(reader)
        15 -> emissionsResults = nullableListOfEmissionsResultAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the unmatched name, then skipValue consumes its value, including any
          // nested object or array, so the reader stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before the result is built, so missingProperty errors are
    // raised only after the whole object has been read.
    reader.endObject()
    // Arguments are checked in declaration order, so when several required keys are absent the
    // error names the first of them. For example, JSON lacking both "celOn" and "batteryVoltage"
    // reports celOn.
    return BackgroundScanResult(
        vin = vin ?: throw Util.missingProperty("vin", "vin", reader),
        sensorId = sensorId ?: throw Util.missingProperty("sensorId", "sensorId", reader),
        scanTime = scanTime ?: throw Util.missingProperty("scanTime", "scanTime", reader),
        protocol = protocol ?: throw Util.missingProperty("protocol", "protocol", reader),
        mileageGauges = mileageGauges,
        celOn = celOn ?: throw Util.missingProperty("celOn", "celOn", reader),
        storedDtcs = storedDtcs ?: throw Util.missingProperty("storedDtcs", "storedDtcs", reader),
        pendingDtcs = pendingDtcs
            ?: throw Util.missingProperty("pendingDtcs", "pendingDtcs", reader),
        permanentDtcs = permanentDtcs
            ?: throw Util.missingProperty("permanentDtcs", "permanentDtcs", reader),
        batteryVoltage = batteryVoltage
            ?: throw Util.missingProperty("batteryVoltage", "batteryVoltage", reader),
        freezeFrames = freezeFrames,
        pidBurstResult = pidBurstResult,
        dtcKitResponses = dtcKitResponses
            ?: throw Util.missingProperty("dtcKitResponses", "dtcKitResponses", reader),
        openLoopState = openLoopState,
        secondaryAirState = secondaryAirState,
        emissionsResults = emissionsResults
      )
  }

  override fun toJson(writer: JsonWriter, value_: BackgroundScanResult?) {
    // A null value is never turned into JSON null here; callers that need null output must use the
    // nullSafe() wrapper instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in the same order as the options table, even for null properties. A
    // null nullable value still goes through its adapter, and the writer's serializeNulls setting
    // decides whether that key appears in the output.
    writer.beginObject()
    writer.name("vin")
    stringAdapter.toJson(writer, value_.vin)
    writer.name("sensorId")
    intAdapter.toJson(writer, value_.sensorId)
    writer.name("scanTime")
    instantAdapter.toJson(writer, value_.scanTime)
    writer.name("protocol")
    protocolAdapter.toJson(writer, value_.protocol)
    writer.name("mileageGauges")
    nullableListOfGaugeAdapter.toJson(writer, value_.mileageGauges)
    writer.name("celOn")
    booleanAdapter.toJson(writer, value_.celOn)
    writer.name("storedDtcs")
    listOfDtcCodeAdapter.toJson(writer, value_.storedDtcs)
    writer.name("pendingDtcs")
    listOfDtcCodeAdapter.toJson(writer, value_.pendingDtcs)
    writer.name("permanentDtcs")
    listOfDtcCodeAdapter.toJson(writer, value_.permanentDtcs)
    writer.name("batteryVoltage")
    doubleAdapter.toJson(writer, value_.batteryVoltage)
    writer.name("freezeFrames")
    nullableListOfFreezeFrameAdapter.toJson(writer, value_.freezeFrames)
    writer.name("pidBurstResult")
    nullablePidBurstResultAdapter.toJson(writer, value_.pidBurstResult)
    writer.name("dtcKitResponses")
    listOfInstructionResponseAdapter.toJson(writer, value_.dtcKitResponses)
    writer.name("openLoopState")
    nullableOpenLoopStateAdapter.toJson(writer, value_.openLoopState)
    writer.name("secondaryAirState")
    nullableSecondaryAirStateAdapter.toJson(writer, value_.secondaryAirState)
    writer.name("emissionsResults")
    nullableListOfEmissionsResultAdapter.toJson(writer, value_.emissionsResults)
    writer.endObject()
  }
}
