/*
 * Reads and writes PullEventRepository.PullEvent.Issue.Cause as a JSON object with a required
 * integer "id" and a required string "name". fromJson accepts the keys in any order, skips unknown
 * ones, and builds the Cause after the object closes. toJson writes id and then name.
 */
package com.jalrirel.android.pulleventapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("ConstructorParameterNaming", "DEPRECATION", "Deprecation")
class PullEventRepository_PullEvent_Issue_CauseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PullEventRepository.PullEvent.Issue.Cause>() {
  /**
   * selectName returns 0 for "id" and 1 for "name", which are the indexes used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): PullEventRepository.PullEvent.Issue.Cause {
    var id: Int? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key holding JSON null fails at once, whereas an absent key fails later through
        // missingProperty.
        0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming both the name and its value leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"x"} ends without an id and throws missingProperty naming id.
    return PullEventRepository.PullEvent.Issue.Cause(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PullEventRepository.PullEvent.Issue.Cause?) {
    // A null Cause is rejected here unless the adapter is wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("PullEventRepository.PullEvent.Issue.Cause").append(')')
      }
}
