/*
 * Moshi JsonAdapter that maps RepoResponse.Success to a JSON object with one key, payload, and
 * hands the payload to the adapter Moshi supplies for the concrete T. The constructor needs
 * exactly one Type, the argument for T. Reading rejects a null or absent payload, and writing
 * refuses a null Success.
 */
package com.jalrirel.android.repairtools.aimechanic

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

public class AiMechanicRepository_RepoResponse_SuccessJsonAdapter<T>(moshi: Moshi, `types`: Array<Type>) : JsonAdapter<AiMechanicRepository.RepoResponse.Success<T>>() {
  init {
    require(`types`.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${`types`.size}"
      }

  }

  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  /**
   * Looked up once at construction; the last argument only names the field in lookup error
   * messages.
   */
  private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter<T>(`types`[0], emptySet(), "payload")

  public override fun toString(): String = "GeneratedJsonAdapter(AiMechanicRepository.RepoResponse.Success)"

  public override fun fromJson(reader: JsonReader): AiMechanicRepository.RepoResponse.Success<T>? {
    var payload: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for payload and -1 for any other key, which is skipped so extra fields
      // do not fail the read.
      when (reader.selectName(this.options)) {
        0 -> {
          payload = this.tNullableAnyAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("payload", "payload", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If payload appears more than once, the last value read is kept.
    return AiMechanicRepository.RepoResponse.Success<T>(
      payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AiMechanicRepository.RepoResponse.Success<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    this.tNullableAnyAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
