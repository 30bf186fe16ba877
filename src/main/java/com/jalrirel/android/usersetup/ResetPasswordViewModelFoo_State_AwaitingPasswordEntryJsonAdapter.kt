/*
 * Converts AwaitingPasswordEntry to and from a JSON object with one error field, leaving the enum
 * itself to Moshi's adapter for ResetPasswordError. Reading tolerates unknown fields and a missing
 * error, which leaves error null; writing emits the error name followed by the enum adapter's
 * output.
 */
package com.jalrirel.android.usersetup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResetPasswordViewModelFoo_State_AwaitingPasswordEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResetPasswordViewModelFoo.State.AwaitingPasswordEntry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val nullableResetPasswordErrorAdapter:
      JsonAdapter<ResetPasswordViewModelFoo.State.AwaitingPasswordEntry.ResetPasswordError?> =
      moshi.adapter(ResetPasswordViewModelFoo.State.AwaitingPasswordEntry.ResetPasswordError::class.java,
      emptySet(), "error")

  override fun toString(): String =
      "GeneratedJsonAdapter(ResetPasswordViewModelFoo.State.AwaitingPasswordEntry)"

  override fun fromJson(reader: JsonReader): ResetPasswordViewModelFoo.State.AwaitingPasswordEntry {
    reader.beginObject()
    var error: ResetPasswordViewModelFoo.State.AwaitingPasswordEntry.ResetPasswordError? = null
    while (reader.hasNext()) {
      // selectName returns the index into options, 0 for error, or -1 for any other name; both the
      // name and the value of an unknown field are skipped so the reader stays aligned.
      when (reader.selectName(options)) {
        0 -> error = nullableResetPasswordErrorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResetPasswordViewModelFoo.State.AwaitingPasswordEntry(
      error = error
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: ResetPasswordViewModelFoo.State.AwaitingPasswordEntry?) {
    // A null state is rejected rather than written, because this adapter does not handle null by
    // itself.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    nullableResetPasswordErrorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
