/*
 * Reads and writes Log as a JSON object with snake_case keys, using one adapter per value type
 * obtained from Moshi. fromJson gathers each known key into a nullable local and builds the Log
 * only after the object closes, so keys may arrive in any order. id, user_id, vehicle_vin,
 * occurred_at and type are required, and the rest may be absent or null. toJson writes all twelve
 * keys in a fixed order.
 */
package com.jalrirel.android.main.logbook.models

import com.jalrirel.android.models.Money
import com.jalrirel.android.pullevent.models.Problem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import org.threeten.bp.Instant

class LogJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Log>() {
  /**
   * selectName returns the position in this list, so the when branches in fromJson depend on this
   * order, and inserting a key shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id", "vehicle_vin",
      "device_unique_id", "occurred_at", "type", "is_diy", "service_types",
      "place", "cost", "notes", "problems")

  /**
   * Shared by id and user_id, both required.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by vehicle_vin and type, both required.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "vehicleVin")

  /**
   * Shared by device_unique_id and notes, which may be absent or null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "deviceUniqueId")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
      emptySet(), "occurredAt")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDiy")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "serviceTypes")

  private val nullableServicePlaceAdapter: JsonAdapter<ServicePlace?> =
      moshi.adapter(ServicePlace::class.java, emptySet(), "servicePlace")

  private val nullableMoneyAdapter: JsonAdapter<Money?> =
      moshi.adapter(Money::class.java, emptySet(), "cost")

  private val nullableListOfProblemAdapter: JsonAdapter<List<Problem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Problem::class.java), emptySet(), "problems")

  override fun toString(): String = "GeneratedJsonAdapter(Log)"

  override fun fromJson(reader: JsonReader): Log {
    // Each local stays null until its key is read. A required key sent as null already throws
    // while being read, so a null left at the end can only mean the key never appeared.
    var id: Int? = null
    var userId: Int? = null
    var vehicleVin: String? = null
    var deviceUniqueId: String? = null
    var occurredAt: Instant? = null
    var type: String? = null
    var isDiy: Boolean? = null
    var serviceTypes: List<String>? = null
    var servicePlace: ServicePlace? = null
    var cost: Money? = null
    var notes: String? = null
    var problems: List<Problem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the matching index or -1. A repeated key overwrites the earlier value,
      // because the local is simply reassigned.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their whole value, nested objects included, so
          // extra fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required key fails here with a JsonDataException that names
        // both the property and the JSON key.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "user_id", reader)
        2 -> vehicleVin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleVin",
            "vehicle_vin", reader)
        // For optional keys, null gives the same result as an absent key.
        3 -> deviceUniqueId = nullableStringAdapter.fromJson(reader)
        4 -> occurredAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("occurredAt",
            "occurred_at", reader)
        5 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        6 -> isDiy = nullableBooleanAdapter.fromJson(reader)
        7 -> serviceTypes = nullableListOfStringAdapter.fromJson(reader)
        8 -> servicePlace = nullableServicePlaceAdapter.fromJson(reader)
        9 -> cost = nullableMoneyAdapter.fromJson(reader)
        10 -> notes = nullableStringAdapter.fromJson(reader)
        11 -> problems = nullableListOfProblemAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Required keys that were never seen throw missingProperty once the object has been fully
    // read. The checks run in argument order, so an object with id and type but no user_id or
    // vehicle_vin reports user_id.
    return Log(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        vehicleVin = vehicleVin ?: throw Util.missingProperty("vehicleVin", "vehicle_vin",
            reader),
        deviceUniqueId = deviceUniqueId,
        occurredAt = occurredAt ?: throw Util.missingProperty("occurredAt", "occurred_at",
            reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        isDiy = isDiy,
        serviceTypes = serviceTypes,
        servicePlace = servicePlace,
        cost = cost,
        notes = notes,
        problems = problems
    )
  }

  /**
   * Writes every property, including null ones. Whether those nulls reach the output depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Log?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("user_id")
    intAdapter.toJson(writer, value.userId)
    writer.name("vehicle_vin")
    stringAdapter.toJson(writer, value.vehicleVin)
    writer.name("device_unique_id")
    nullableStringAdapter.toJson(writer, value.deviceUniqueId)
    writer.name("occurred_at")
    instantAdapter.toJson(writer, value.occurredAt)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("is_diy")
    nullableBooleanAdapter.toJson(writer, value.isDiy)
    writer.name("service_types")
    nullableListOfStringAdapter.toJson(writer, value.serviceTypes)
    // The servicePlace property goes out under the key place, which matches index 8 on the read
    // side.
    writer.name("place")
    nullableServicePlaceAdapter.toJson(writer, value.servicePlace)
    writer.name("cost")
    nullableMoneyAdapter.toJson(writer, value.cost)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value.notes)
    writer.name("problems")
    nullableListOfProblemAdapter.toJson(writer, value.problems)
    writer.endObject()
  }
}
