/*
 * Moshi adapter that reads and writes Problem as a JSON object with six snake_case keys. fromJson
 * gathers each key into a nullable local and builds the Problem only after the object ends, so any
 * key order is accepted. It throws on a key that is present but null, and on a required key that
 * is absent. Unknown keys are skipped. toJson always writes all six keys in a fixed order.
 */
package com.jalrirel.android.pullevent.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.Instant

class ProblemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Problem>() {
  /**
   * The position of each name is the index that selectName returns, and it must match the when
   * branches in fromJson; reordering only this list would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "vehicle_vin",
      "detected_at",
      "dtcs",
      "added_dtcs",
      "removed_dtcs")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vehicleVin")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "detectedAt")

  /**
   * One adapter serves dtcs, added_dtcs and removed_dtcs because all three are List<Dtc>; the
   * "dtcs" argument is only a label.
   */
  private val listOfDtcAdapter: JsonAdapter<List<Dtc>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Dtc::class.java), emptySet(),
      "dtcs")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Problem").append(')')
  }

  override fun fromJson(reader: JsonReader): Problem? {
    var id: Int? = null
    var vehicleVin: String? = null
    var detectedAt: Instant? = null
    var dtcs: List<Dtc>? = null
    var addedDtcs: List<Dtc>? = null
    var removedDtcs: List<Dtc>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here, inside the loop; a key that is absent is caught
          // only after the loop. If a key is repeated, the later value overwrites the earlier one.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          vehicleVin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleVin",
              "vehicle_vin", reader)
        }
        2 -> {
          detectedAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detectedAt",
              "detected_at", reader)
        }
        3 -> {
          dtcs = listOfDtcAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dtcs", "dtcs",
              reader)
        }
        4 -> {
          addedDtcs = listOfDtcAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addedDtcs",
              "added_dtcs", reader)
        }
        5 -> {
          removedDtcs = listOfDtcAdapter.fromJson(reader) ?: throw Util.unexpectedNull("removedDtcs",
              "removed_dtcs", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key's value is discarded too, so the reader ends up at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are evaluated in order, so the first absent field is the one reported; for
    // {"id":1,"vehicle_vin":"X"} the error names detectedAt.
    return Problem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        vehicleVin = vehicleVin ?: throw Util.missingProperty("vehicleVin", "vehicle_vin", reader),
        detectedAt = detectedAt ?: throw Util.missingProperty("detectedAt", "detected_at", reader),
        dtcs = dtcs ?: throw Util.missingProperty("dtcs", "dtcs", reader),
        addedDtcs = addedDtcs ?: throw Util.missingProperty("addedDtcs", "added_dtcs", reader),
        removedDtcs = removedDtcs ?: throw Util.missingProperty("removedDtcs", "removed_dtcs",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, problem: Problem?) {
    if (problem == null) {
      // This adapter never writes null; callers that need null must use nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Empty lists are still written, as [], so readers always find all six keys.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, problem.id)
    writer.name("vehicle_vin")
    stringAdapter.toJson(writer, problem.vehicleVin)
    writer.name("detected_at")
    instantAdapter.toJson(writer, problem.detectedAt)
    writer.name("dtcs")
    listOfDtcAdapter.toJson(writer, problem.dtcs)
    writer.name("added_dtcs")
    listOfDtcAdapter.toJson(writer, problem.addedDtcs)
    writer.name("removed_dtcs")
    listOfDtcAdapter.toJson(writer, problem.removedDtcs)
    writer.endObject()
  }
}
