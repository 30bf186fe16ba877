/*
 * Converts PullEvent to and from a JSON object keyed by snake_case names, using one Moshi adapter
 * per distinct field type. fromJson stores each known key in a nullable local and builds the event
 * only after the object closes. Key order therefore does not matter, and a repeated key overwrites
 * the earlier value: {"id":7,"id":9} yields id 9. Required fields throw on an explicit null while
 * reading and on absence at construction, while optional fields accept both. toJson writes the
 * keys in the same fixed order as the options list.
 */
package com.jalrirel.android.pulleventapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

class PullEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PullEvent>() {
  /**
   * This index order is the contract for the `when` in fromJson: "id" is 0 through
   * "emission_test_results" at 11. Change both together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "pull_time", "cel_on",
      "vehicle_vin", "sensor_id", "background", "cleared_codes", "issues", "battery_voltage",
      "secondary_air_status", "loop_status", "emission_test_results")

  /**
   * Looking up the primitive class here, and the boxed class through javaObjectType below, is what
   * separates the required Int and Boolean fields from the nullable sensor_id and cleared_codes
   * ones.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "pullTime")

  /**
   * Shared by cel_on and background, both required booleans.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isCelOn")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vehicleVin")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sensorId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "clearedCodes")

  /**
   * Types.newParameterizedType builds the List<Issue> type at runtime, since a class literal
   * cannot carry the element type.
   */
  private val listOfIssueAdapter: JsonAdapter<List<Issue>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Issue::class.java), emptySet(),
      "issues")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "batteryVoltage")

  private val nullableSecondaryAirStateAdapter: JsonAdapter<SecondaryAirState?> =
      moshi.adapter(SecondaryAirState::class.java, emptySet(), "secondaryAirStatus")

  private val nullableOpenLoopStateAdapter: JsonAdapter<OpenLoopState?> =
      moshi.adapter(OpenLoopState::class.java, emptySet(), "loopStatus")

  private val nullableListOfEmissionsResultAdapter: JsonAdapter<List<EmissionsResult>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EmissionsResult::class.java),
      emptySet(), "emissionsTestResults")

  override fun toString(): String = "GeneratedJsonAdapter(PullEvent)"

  override fun fromJson(reader: JsonReader): PullEvent {
    // A null local means "not seen yet". For optional fields it is also the final value when the
    // key is missing.
    var id: Int? = null
    var pullTime: Instant? = null
    var isCelOn: Boolean? = null
    var vehicleVin: String? = null
    var sensorId: Int? = null
    var isBackground: Boolean? = null
    var clearedCodes: Boolean? = null
    var issues: List<Issue>? = null
    var batteryVoltage: Float? = null
    var secondaryAirStatus: SecondaryAirState? = null
    var loopStatus: OpenLoopState? = null
    var emissionsTestResults: List<EmissionsResult>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> pullTime = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pullTime",
            "pull_time", reader)
        2 -> isCelOn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCelOn",
            "cel_on", reader)
        3 -> vehicleVin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleVin",
            "vehicle_vin", reader)
        // A JSON null and a missing sensor_id both leave sensorId null, so the two cases cannot be
        // told apart after parsing.
        4 -> sensorId = nullableIntAdapter.fromJson(reader)
        5 -> isBackground = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isBackground", "background", reader)
        6 -> clearedCodes = nullableBooleanAdapter.fromJson(reader)
        7 -> issues = listOfIssueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issues",
            "issues", reader)
        8 -> batteryVoltage = nullableFloatAdapter.fromJson(reader)
        9 -> secondaryAirStatus = nullableSecondaryAirStateAdapter.fromJson(reader)
        10 -> loopStatus = nullableOpenLoopStateAdapter.fromJson(reader)
        11 -> emissionsTestResults = nullableListOfEmissionsResultAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so unknown keys of any shape are
          // tolerated.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before construction, which leaves the reader positioned for an
    // enclosing adapter such as PullCompletedJsonAdapter to continue.
    reader.endObject()
    // Missing required keys are reported only here, after the whole object has been read. An
    // object without "vehicle_vin" throws with both vehicleVin and vehicle_vin in the message.
    return PullEvent(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        pullTime = pullTime ?: throw Util.missingProperty("pullTime", "pull_time", reader),
        isCelOn = isCelOn ?: throw Util.missingProperty("isCelOn", "cel_on", reader),
        vehicleVin = vehicleVin ?: throw Util.missingProperty("vehicleVin", "vehicle_vin", reader),
        sensorId = sensorId,
        isBackground = isBackground ?: throw Util.missingProperty("isBackground", "background",
            reader),
        clearedCodes = clearedCodes,
        issues = issues ?: throw Util.missingProperty("issues", "issues", reader),
        batteryVoltage = batteryVoltage,
        secondaryAirStatus = secondaryAirStatus,
        loopStatus = loopStatus,
        emissionsTestResults = emissionsTestResults
    )
  }

  override fun toJson(writer: JsonWriter, value_: PullEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null optional values go to their nullable adapters, which emit JSON null. With Moshi's
    // JsonWriter, whether the key itself then appears depends on the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("pull_time")
    instantAdapter.toJson(writer, value_.pullTime)
    writer.name("cel_on")
    booleanAdapter.toJson(writer, value_.isCelOn)
    writer.name("vehicle_vin")
    stringAdapter.toJson(writer, value_.vehicleVin)
    writer.name("sensor_id")
    nullableIntAdapter.toJson(writer, value_.sensorId)
    writer.name("background")
    booleanAdapter.toJson(writer, value_.isBackground)
    writer.name("cleared_codes")
    nullableBooleanAdapter.toJson(writer, value_.clearedCodes)
    writer.name("issues")
    listOfIssueAdapter.toJson(writer, value_.issues)
    writer.name("battery_voltage")
    nullableFloatAdapter.toJson(writer, value_.batteryVoltage)
    writer.name("secondary_air_status")
    nullableSecondaryAirStateAdapter.toJson(writer, value_.secondaryAirStatus)
    writer.name("loop_status")
    nullableOpenLoopStateAdapter.toJson(writer, value_.loopStatus)
    writer.name("emission_test_results")
    nullableListOfEmissionsResultAdapter.toJson(writer, value_.emissionsTestResults)
    writer.endObject()
  }
}
