/*
 * Moshi JsonAdapter that maps RepoResponse.Unsuccessful to an object with reason and exception
 * keys. The adapters for ErrorReason and Throwable are fetched from the Moshi instance at
 * construction, so building this adapter depends on that instance supplying one for Throwable. T
 * never appears in the JSON, but the constructor still requires exactly one type argument.
 */
package com.jalrirel.android.repairtools.aimechanic

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

public class AiMechanicRepository_RepoResponse_UnsuccessfulJsonAdapter<T>(moshi: Moshi, `types`: Array<Type>) : JsonAdapter<AiMechanicRepository.RepoResponse.Unsuccessful<T>>() {
  init {
    require(`types`.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${`types`.size}"
      }

  }

  /**
   * Index 0 is reason and 1 is exception, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reason", "exception")

  /**
   * Resolved from the enum class, so the reason value is read and written through whatever adapter
   * Moshi gives ErrorReason.
   */
  private val errorReasonAdapter: JsonAdapter<AiMechanicRepository.RepoResponse.Unsuccessful.ErrorReason> =
      moshi.adapter(AiMechanicRepository.RepoResponse.Unsuccessful.ErrorReason::class.java, emptySet(), "reason")

  private val throwableAdapter: JsonAdapter<Throwable> = moshi.adapter(Throwable::class.java,
      emptySet(), "exception")

  public override fun toString(): String = "GeneratedJsonAdapter(AiMechanicRepository.RepoResponse.Unsuccessful)"

  public override fun fromJson(reader: JsonReader): AiMechanicRepository.RepoResponse.Unsuccessful<T>? {
    var reason: AiMechanicRepository.RepoResponse.Unsuccessful.ErrorReason? = null
    var exception: Throwable? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          reason = this.errorReasonAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("reason", "reason", reader)
        }
        1 -> {
          exception = this.throwableAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("exception", "exception", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required and are checked only after the whole object is read. For example,
    // {"reason":"NETWORK_ERROR"} alone fails with a missing exception property. If both keys are
    // absent, reason is reported, because it is checked first.
    return AiMechanicRepository.RepoResponse.Unsuccessful<T>(
      reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
      exception = exception ?: throw Util.missingProperty("exception", "exception", reader)
    )
  }

  /**
   * Always writes reason before exception, whatever order they were read in.
   */
  public override fun toJson(writer: JsonWriter, value_: AiMechanicRepository.RepoResponse.Unsuccessful<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    this.errorReasonAdapter.toJson(writer, value_.reason)
    writer.name("exception")
    this.throwableAdapter.toJson(writer, value_.exception)
    writer.endObject()
  }
}
