/*
 * Reads and writes EmissionsResult as a JSON object whose "type" and "result" keys fill the Kotlin
 * properties test and outcome. Enum values go through adapters that Moshi supplies for the two
 * enum types, so those adapters decide which strings are valid. fromJson accepts the keys in any
 * order, skips unknown keys and throws if either value is null or absent. toJson writes "type"
 * first, then "result".
 */
package com.jalrirel.android.pulleventapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmissionsResultJsonAdapter(moshi: Moshi) : JsonAdapter<EmissionsResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "result")

  /**
   * The third argument is the Kotlin property name that Moshi uses in error messages; here it
   * differs from the JSON key "type".
   */
  private val emissionsTestAdapter: JsonAdapter<EmissionsResult.EmissionsTest> =
      moshi.adapter(EmissionsResult.EmissionsTest::class.java, emptySet(), "test")

  private val emissionsOutcomeAdapter: JsonAdapter<EmissionsResult.EmissionsOutcome> =
      moshi.adapter(EmissionsResult.EmissionsOutcome::class.java, emptySet(), "outcome")

  public override fun fromJson(reader: JsonReader): EmissionsResult {
    var test: EmissionsResult.EmissionsTest? = null
    var outcome: EmissionsResult.EmissionsOutcome? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors carry both the property and the JSON name, for example test and type, so a
        // failure message can be traced to the wire key.
        0 -> test = emissionsTestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("test", "type",
            reader)
        1 -> outcome = emissionsOutcomeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("outcome", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EmissionsResult(
        test = test ?: throw Util.missingProperty("test", "type", reader),
        outcome = outcome ?: throw Util.missingProperty("outcome", "result", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EmissionsResult?) {
    // A null value cannot be written directly; callers that need to write null must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    emissionsTestAdapter.toJson(writer, value_.test)
    writer.name("result")
    emissionsOutcomeAdapter.toJson(writer, value_.outcome)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(EmissionsResult)"
}
