/*
 * Converts a DebugConfiguration to and from a JSON object with ten required, non-null properties.
 * The constructor asks the given Moshi once for an adapter for each property type. fromJson
 * matches each key against the options table, stores its value in a local, and builds the object
 * only after the whole JSON object has been read. toJson writes the ten names in a fixed order.
 * The three Boolean properties share one adapter.
 */
package com.jalrirel.android.debugconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "MemberVisibilityCanBePrivate")
class DebugConfigurationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DebugConfiguration>() {
  /**
   * Position in this list is the index that selectName returns, so featuresState at position 3
   * reaches branch 3 in fromJson. Adding or reordering names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("apiUrlType", "sensorType",
      "mockSensorConfig", "featuresState", "subscriptionState", "recallsState",
      "shouldShowInsurance", "mockRepairEstimateFlag", "forceObdNotSupportedFlag", "abState")

  /**
   * The adapter is resolved once per adapter instance rather than on every call, with no qualifier
   * annotations. The last argument names the property in Moshi's error messages.
   */
  private val apiUrlTypeAdapter: JsonAdapter<DebugConfiguration.ApiUrlType> =
      moshi.adapter<DebugConfiguration.ApiUrlType>(DebugConfiguration.ApiUrlType::class.java,
      emptySet(), "apiUrlType")

  private val sensorTypeAdapter: JsonAdapter<DebugConfiguration.SensorType> =
      moshi.adapter<DebugConfiguration.SensorType>(DebugConfiguration.SensorType::class.java,
      emptySet(), "sensorType")

  private val mockSensorConfigAdapter: JsonAdapter<DebugConfiguration.MockSensorConfig> =
      moshi.adapter<DebugConfiguration.MockSensorConfig>(DebugConfiguration.MockSensorConfig::class.java,
      emptySet(), "mockSensorConfig")

  private val featuresStateAdapter: JsonAdapter<DebugConfiguration.FeaturesState> =
      moshi.adapter<DebugConfiguration.FeaturesState>(DebugConfiguration.FeaturesState::class.java,
      emptySet(), "featuresState")

  private val subscriptionStateAdapter: JsonAdapter<DebugConfiguration.SubscriptionState> =
      moshi.adapter<DebugConfiguration.SubscriptionState>(DebugConfiguration.SubscriptionState::class.java,
      emptySet(), "subscriptionState")

  private val recallsStateAdapter: JsonAdapter<DebugConfiguration.RecallsState> =
      moshi.adapter<DebugConfiguration.RecallsState>(DebugConfiguration.RecallsState::class.java,
      emptySet(), "recallsState")

  /**
   * shouldShowInsurance, mockRepairEstimateFlag and forceObdNotSupportedFlag all have the same
   * type, so they share this adapter. The property name passed here is only the first of the
   * three.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "shouldShowInsurance")

  private val abStateAdapter: JsonAdapter<DebugConfiguration.AbState> =
      moshi.adapter<DebugConfiguration.AbState>(DebugConfiguration.AbState::class.java,
      emptySet(), "abState")

  override fun toString(): String = "GeneratedJsonAdapter(DebugConfiguration)"

  /**
   * Keys may arrive in any order, and unknown keys are skipped. If a key appears twice, its last
   * value wins. An explicit null throws at once through unexpectedNull. A key that never appears
   * throws through missingProperty after the object ends.
   */
  override fun fromJson(reader: JsonReader): DebugConfiguration {
    // A null local means "not yet seen", which lets the final block tell a missing key from a
    // present one.
    var apiUrlType: DebugConfiguration.ApiUrlType? = null
    var sensorType: DebugConfiguration.SensorType? = null
    var mockSensorConfig: DebugConfiguration.MockSensorConfig? = null
    var featuresState: DebugConfiguration.FeaturesState? = null
    var subscriptionState: DebugConfiguration.SubscriptionState? = null
    var recallsState: DebugConfiguration.RecallsState? = null
    var shouldShowInsurance: Boolean? = null
    var mockRepairEstimateFlag: Boolean? = null
    var forceObdNotSupportedFlag: Boolean? = null
    var abState: DebugConfiguration.AbState? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes a matching name and returns its index. On -1 the name is still unread,
      // which is why that branch calls skipName before skipValue.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, including nested objects or arrays, so the next pass of the
          // loop starts at a name.
          reader.skipValue()
        }
        0 -> {
          // The nested adapter consumes the whole value. A JSON null here becomes an exception
          // naming apiUrlType rather than leaving the local null.
          apiUrlType = apiUrlTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiUrlType",
              "apiUrlType", reader)
        }
        1 -> {
          sensorType = sensorTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sensorType",
              "sensorType", reader)
        }
        2 -> {
          mockSensorConfig = mockSensorConfigAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("mockSensorConfig", "mockSensorConfig", reader)
        }
        3 -> {
          featuresState = featuresStateAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("featuresState", "featuresState", reader)
        }
        4 -> {
          subscriptionState = subscriptionStateAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("subscriptionState", "subscriptionState", reader)
        }
        5 -> {
          recallsState = recallsStateAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("recallsState", "recallsState", reader)
        }
        6 -> {
          shouldShowInsurance = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("shouldShowInsurance", "shouldShowInsurance", reader)
        }
        7 -> {
          mockRepairEstimateFlag = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("mockRepairEstimateFlag", "mockRepairEstimateFlag", reader)
        }
        8 -> {
          forceObdNotSupportedFlag = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("forceObdNotSupportedFlag", "forceObdNotSupportedFlag",
              reader)
        }
        9 -> {
          abState = abStateAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("abState", "abState", reader)
        }
      }
    }
    // The reader has passed the closing brace before the object is built, so missing-property
    // errors report the position after the object.
    reader.endObject()
    // The locals are checked in parameter order, so if apiUrlType and sensorType are both absent,
    // the exception names apiUrlType.
    return DebugConfiguration(
        apiUrlType = apiUrlType ?: throw Util.missingProperty("apiUrlType", "apiUrlType", reader),
        sensorType = sensorType ?: throw Util.missingProperty("sensorType", "sensorType", reader),
        mockSensorConfig = mockSensorConfig ?:
            throw Util.missingProperty("mockSensorConfig", "mockSensorConfig", reader),
        featuresState = featuresState ?:
            throw Util.missingProperty("featuresState", "featuresState", reader),
        subscriptionState = subscriptionState ?:
            throw Util.missingProperty("subscriptionState", "subscriptionState", reader),
        recallsState = recallsState ?:
            throw Util.missingProperty("recallsState", "recallsState", reader),
        shouldShowInsurance = shouldShowInsurance ?:
            throw Util.missingProperty("shouldShowInsurance", "shouldShowInsurance", reader),
        mockRepairEstimateFlag = mockRepairEstimateFlag ?:
            throw Util.missingProperty("mockRepairEstimateFlag", "mockRepairEstimateFlag", reader),
        forceObdNotSupportedFlag = forceObdNotSupportedFlag ?:
            throw Util.missingProperty("forceObdNotSupportedFlag", "forceObdNotSupportedFlag",
                reader),
        abState = abState ?: throw Util.missingProperty("abState", "abState", reader)
    )
  }

  /**
   * Every property is written, in the same order, whatever order it was read in.
   */
  override fun toJson(writer: JsonWriter, `value_`: DebugConfiguration?) {
    if (`value_` == null) {
      // A null value is refused rather than written as JSON null. Wrapping this adapter with
      // nullSafe() handles null before this point.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiUrlType")
    apiUrlTypeAdapter.toJson(writer, `value_`.apiUrlType)
    writer.name("sensorType")
    sensorTypeAdapter.toJson(writer, `value_`.sensorType)
    writer.name("mockSensorConfig")
    mockSensorConfigAdapter.toJson(writer, `value_`.mockSensorConfig)
    writer.name("featuresState")
    featuresStateAdapter.toJson(writer, `value_`.featuresState)
    writer.name("subscriptionState")
    subscriptionStateAdapter.toJson(writer, `value_`.subscriptionState)
    writer.name("recallsState")
    recallsStateAdapter.toJson(writer, `value_`.recallsState)
    writer.name("shouldShowInsurance")
    booleanAdapter.toJson(writer, `value_`.shouldShowInsurance)
    writer.name("mockRepairEstimateFlag")
    booleanAdapter.toJson(writer, `value_`.mockRepairEstimateFlag)
    writer.name("forceObdNotSupportedFlag")
    booleanAdapter.toJson(writer, `value_`.forceObdNotSupportedFlag)
    writer.name("abState")
    abStateAdapter.toJson(writer, `value_`.abState)
    writer.endObject()
  }
}
