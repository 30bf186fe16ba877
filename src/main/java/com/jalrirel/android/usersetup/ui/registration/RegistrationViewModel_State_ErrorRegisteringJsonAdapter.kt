/*
 * Converts an ErrorRegistering state to and from a JSON object with the single key "errorType",
 * passing the value to Moshi's adapter for RegistrationError. Reading skips unknown keys and
 * throws if errorType is null or absent. Writing always emits exactly that one key.
 */
package com.jalrirel.android.usersetup.ui.registration

import com.jalrirel.android.user.UserClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RegistrationViewModel_State_ErrorRegisteringJsonAdapter(moshi: Moshi) :
    JsonAdapter<RegistrationViewModel.State.ErrorRegistering>() {
  /**
   * selectName returns 0 for "errorType" and -1 for any other name, so the position of names here
   * must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorType")

  private val registrationErrorAdapter: JsonAdapter<UserClient.RegisterResponse.RegistrationError>
      = moshi.adapter(UserClient.RegisterResponse.RegistrationError::class.java, emptySet(),
      "errorType")

  public override fun fromJson(reader: JsonReader): RegistrationViewModel.State.ErrorRegistering {
    var errorType: UserClient.RegisterResponse.RegistrationError? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated errorType key overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> {
          errorType = registrationErrorAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("errorType", "errorType", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The presence check runs only after endObject, so an input such as {} fails with
    // missingProperty instead of yielding a default error.
    return RegistrationViewModel.State.ErrorRegistering(
        errorType = errorType ?: throw Util.missingProperty("errorType", "errorType", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: RegistrationViewModel.State.ErrorRegistering?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorType")
    registrationErrorAdapter.toJson(writer, value.errorType)
    writer.endObject()
  }

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("RegistrationViewModel.State.ErrorRegistering")
      append(')') }
}
