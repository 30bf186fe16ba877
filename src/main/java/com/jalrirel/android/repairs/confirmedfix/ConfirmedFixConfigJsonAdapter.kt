/*
 * Converts ConfirmedFixConfig to and from a JSON object with a single "pullId" field. Reading
 * matches each name against the options, decodes index 0 as a nullable Int, and skips any unknown
 * name together with its value. An absent field leaves pullId null. Writing always emits the
 * pullId name, followed by the value through the same Int adapter.
 */
package com.jalrirel.android.repairs.confirmedfix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfirmedFixConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConfirmedFixConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pullId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "pullId")

  override fun toString(): String = "GeneratedJsonAdapter(ConfirmedFixConfig)"

  override fun fromJson(reader: JsonReader): ConfirmedFixConfig {
    var pullId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "pullId" appears twice, the later value overwrites the earlier one.
        0 -> pullId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConfirmedFixConfig(
        pullId = pullId
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfirmedFixConfig?) {
    if (value_ == null) {
      // A null config is rejected here, so nullable values need nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pullId")
    nullableIntAdapter.toJson(writer, value_.pullId)
    writer.endObject()
  }
}
