/*
 * Converts CreatePullEventRequest to and from a JSON object with snake_case keys using Moshi. The
 * constructor gets one delegate adapter per field type from the given Moshi instance, and several
 * fields share a delegate. fromJson reads key by key, matches each name to an index in the options
 * table, and keeps every value in a nullable local. It builds the request only after the object is
 * closed. toJson writes the fields in the same order as the options table. Twelve fields are
 * required and fail on a JSON null or when the key is missing. The other five simply stay null.
 */
package com.jalrirel.android.pullevent.repository

import com.jalrirel.android.emissions.EmissionsResult
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.pullevent.models.InstructionResponse
import com.jalrirel.android.pullevent.models.OpenLoopState
import com.jalrirel.android.pullevent.models.SecondaryAirState
import com.jalrirel.android.pullevent.repository.CreatePullEventRequest.DtcCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import org.threeten.bp.Instant

public class CreatePullEventRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreatePullEventRequest>() {
  /**
   * The order of these names sets the indices that selectName returns in fromJson: 0 is pull_time
   * and 16 is emission_test_results. Inserting or reordering a name therefore shifts every branch
   * of the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pull_time", "cel_on",
      "vehicle_vin", "user_id", "device_unique_id", "sensor_id", "obd_protocol", "background",
      "cleared_codes", "battery_voltage", "stored_dtcs", "pending_dtcs", "permanent_dtcs",
      "dtc_kit_responses", "secondary_air_status", "loop_status", "emission_test_results")

  /**
   * The last argument is the property name Moshi uses in its error messages. The adapter itself
   * reads and writes Instant values whatever that name is.
   */
  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "pullTime")

  /**
   * One Boolean adapter serves cel_on, background and cleared_codes. isCelOn is only the name
   * passed for error reporting.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isCelOn")

  /**
   * Shared by vehicle_vin and device_unique_id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vehicleVin")

  /**
   * Shared by user_id and sensor_id. It is typed as JsonAdapter<Int>, yet fromJson still
   * null-checks each result, because a null there is treated as a failure.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "userId")

  private val nullableProtocolAdapter: JsonAdapter<Protocol?> =
      moshi.adapter(Protocol::class.java, emptySet(), "obdProtocol")

  /**
   * javaObjectType asks Moshi for the boxed Double adapter, which accepts JSON null, so
   * battery_voltage can be null. The primitive double adapter would reject null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "batteryVoltage")

  /**
   * One list adapter decodes stored_dtcs, pending_dtcs and permanent_dtcs. Its elements go through
   * whichever DtcCode adapter Moshi resolves.
   */
  private val listOfDtcCodeAdapter: JsonAdapter<List<DtcCode>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DtcCode::class.java), emptySet(),
      "storedDtcs")

  private val listOfInstructionResponseAdapter: JsonAdapter<List<InstructionResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InstructionResponse::class.java),
      emptySet(), "dtcKitResponses")

  private val nullableSecondaryAirStateAdapter: JsonAdapter<SecondaryAirState?> =
      moshi.adapter(SecondaryAirState::class.java, emptySet(), "secondaryAirStatus")

  private val nullableOpenLoopStateAdapter: JsonAdapter<OpenLoopState?> =
      moshi.adapter(OpenLoopState::class.java, emptySet(), "loopStatus")

  /**
   * This is the only list field that may be null or absent. The other lists are required.
   */
  private val nullableListOfEmissionsResultAdapter: JsonAdapter<List<EmissionsResult>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EmissionsResult::class.java),
      emptySet(), "emissionsTestResults")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CreatePullEventRequest").append(')') }

  public override fun fromJson(reader: JsonReader): CreatePullEventRequest {
    // Every local starts null. After the loop, null means the key never appeared, or for a
    // nullable field, that it appeared with a JSON null.
    var pullTime: Instant? = null
    var isCelOn: Boolean? = null
    var vehicleVin: String? = null
    var userId: Int? = null
    var deviceUniqueId: String? = null
    var sensorId: Int? = null
    var obdProtocol: Protocol? = null
    var background: Boolean? = null
    var clearedCodes: Boolean? = null
    var batteryVoltage: Double? = null
    var storedDtcs: List<DtcCode>? = null
    var pendingDtcs: List<DtcCode>? = null
    var permanentDtcs: List<DtcCode>? = null
    var dtcKitResponses: List<InstructionResponse>? = null
    var secondaryAirStatus: SecondaryAirState? = null
    var loopStatus: OpenLoopState? = null
    var emissionsTestResults: List<EmissionsResult>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index in options, or -1 for any name not in the table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name. Otherwise the next hasNext or
          // selectName call would land on the unread value.
          reader.skipValue()
        }
        0 -> {
          // A required key given an explicit null fails at once with unexpectedNull. For example,
          // {"pull_time": null} throws before any later keys are read. If a key repeats, its later
          // value overwrites the earlier one.
          pullTime = instantAdapter.fromJson(reader) ?: throw unexpectedNull("pullTime",
              "pull_time", reader)
        }
        1 -> {
          isCelOn = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isCelOn", "cel_on",
              reader)
        }
        2 -> {
          vehicleVin = stringAdapter.fromJson(reader) ?: throw unexpectedNull("vehicleVin",
              "vehicle_vin", reader)
        }
        3 -> {
          userId = intAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id",
              reader)
        }
        4 -> {
          deviceUniqueId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceUniqueId",
              "device_unique_id", reader)
        }
        5 -> {
          sensorId = intAdapter.fromJson(reader) ?: throw unexpectedNull("sensorId", "sensor_id",
              reader)
        }
        6 -> {
          // Nullable field: a JSON null is stored as null without throwing, and a missing key
          // leaves it null too.
          obdProtocol = nullableProtocolAdapter.fromJson(reader)
        }
        7 -> {
          background = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("background",
              "background", reader)
        }
        8 -> {
          clearedCodes = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("clearedCodes",
              "cleared_codes", reader)
        }
        9 -> {
          // Same nullable handling as obd_protocol, through the boxed Double adapter.
          batteryVoltage = nullableDoubleAdapter.fromJson(reader)
        }
        10 -> {
          // An empty array is accepted here; only null or a missing key fails.
          storedDtcs = listOfDtcCodeAdapter.fromJson(reader) ?: throw unexpectedNull("storedDtcs",
              "stored_dtcs", reader)
        }
        11 -> {
          pendingDtcs = listOfDtcCodeAdapter.fromJson(reader) ?: throw unexpectedNull("pendingDtcs",
              "pending_dtcs", reader)
        }
        12 -> {
          permanentDtcs = listOfDtcCodeAdapter.fromJson(reader) ?:
              throw unexpectedNull("permanentDtcs", "permanent_dtcs", reader)
        }
        13 -> {
          dtcKitResponses = listOfInstructionResponseAdapter.fromJson(reader) ?:
              throw unexpectedNull("dtcKitResponses", "dtc_kit_responses", reader)
        }
        14 -> {
          // Nullable, as are loop_status and emission_test_results below.
          secondaryAirStatus = nullableSecondaryAirStateAdapter.fromJson(reader)
        }
        15 -> {
          loopStatus = nullableOpenLoopStateAdapter.fromJson(reader)
        }
        16 -> {
          emissionsTestResults = nullableListOfEmissionsResultAdapter.fromJson(reader)
        }
      }
    }
    // Closing the object before building ensures the whole object was consumed, even when a
    // required value turns out to be missing.
    reader.endObject()
    // Each required field that never appeared throws missingProperty, checked in argument order.
    // If both pull_time and cel_on are missing, the error names pull_time. The five nullable
    // fields are passed through as they are.
    return CreatePullEventRequest(
        pullTime = pullTime ?: throw missingProperty("pullTime", "pull_time", reader),
        isCelOn = isCelOn ?: throw missingProperty("isCelOn", "cel_on", reader),
        vehicleVin = vehicleVin ?: throw missingProperty("vehicleVin", "vehicle_vin", reader),
        userId = userId ?: throw missingProperty("userId", "user_id", reader),
        deviceUniqueId = deviceUniqueId ?: throw missingProperty("deviceUniqueId",
            "device_unique_id", reader),
        sensorId = sensorId ?: throw missingProperty("sensorId", "sensor_id", reader),
        obdProtocol = obdProtocol,
        background = background ?: throw missingProperty("background", "background",
            reader),
        clearedCodes = clearedCodes ?: throw missingProperty("clearedCodes", "cleared_codes",
            reader),
        batteryVoltage = batteryVoltage,
        storedDtcs = storedDtcs ?: throw missingProperty("storedDtcs", "stored_dtcs", reader),
        pendingDtcs = pendingDtcs ?: throw missingProperty("pendingDtcs", "pending_dtcs", reader),
        permanentDtcs = permanentDtcs ?: throw missingProperty("permanentDtcs", "permanent_dtcs",
            reader),
        dtcKitResponses = dtcKitResponses ?: throw missingProperty("dtcKitResponses",
            "dtc_kit_responses", reader),
        secondaryAirStatus = secondaryAirStatus,
        loopStatus = loopStatus,
        emissionsTestResults = emissionsTestResults
    )
  }

  /**
   * Writes each property under its snake_case key in the same order as options. It uses the same
   * shared delegates as fromJson, so changing a key means editing both the options table and the
   * matching name call.
   */
  public override fun toJson(writer: JsonWriter, value_: CreatePullEventRequest?) {
    if (value_ == null) {
      // A null request is rejected rather than written as JSON null. Callers that need null must
      // wrap the adapter with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pull_time")
    instantAdapter.toJson(writer, value_.pullTime)
    writer.name("cel_on")
    booleanAdapter.toJson(writer, value_.isCelOn)
    writer.name("vehicle_vin")
    stringAdapter.toJson(writer, value_.vehicleVin)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.name("device_unique_id")
    stringAdapter.toJson(writer, value_.deviceUniqueId)
    writer.name("sensor_id")
    intAdapter.toJson(writer, value_.sensorId)
    writer.name("obd_protocol")
    // For a null obdProtocol, whether the key appears with null or is dropped depends on the
    // writer's serializeNulls setting. The same holds for the other nullable fields below.
    nullableProtocolAdapter.toJson(writer, value_.obdProtocol)
    writer.name("background")
    booleanAdapter.toJson(writer, value_.background)
    writer.name("cleared_codes")
    booleanAdapter.toJson(writer, value_.clearedCodes)
    writer.name("battery_voltage")
    nullableDoubleAdapter.toJson(writer, value_.batteryVoltage)
    writer.name("stored_dtcs")
    listOfDtcCodeAdapter.toJson(writer, value_.storedDtcs)
    writer.name("pending_dtcs")
    listOfDtcCodeAdapter.toJson(writer, value_.pendingDtcs)
    writer.name("permanent_dtcs")
    listOfDtcCodeAdapter.toJson(writer, value_.permanentDtcs)
    writer.name("dtc_kit_responses")
    listOfInstructionResponseAdapter.toJson(writer, value_.dtcKitResponses)
    writer.name("secondary_air_status")
    nullableSecondaryAirStateAdapter.toJson(writer, value_.secondaryAirStatus)
    writer.name("loop_status")
    nullableOpenLoopStateAdapter.toJson(writer, value_.loopStatus)
    writer.name("emission_test_results")
    nullableListOfEmissionsResultAdapter.toJson(writer, value_.emissionsTestResults)
    writer.endObject()
  }
}
