/*
 * Converts a Registered state to and from a JSON object with the single key "user", passing the
 * value to Moshi's adapter for User. Unknown keys are skipped when reading. A null or missing user
 * throws.
 */
package com.jalrirel.android.usersetup.ui.registration

import com.jalrirel.android.user.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RegistrationViewModel_State_RegisteredJsonAdapter(moshi: Moshi) :
    JsonAdapter<RegistrationViewModel.State.Registered>() {
  /**
   * Index 0 of these options is "user"; every other name yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  public override fun fromJson(reader: JsonReader): RegistrationViewModel.State.Registered {
    var user: User? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for user fails here with unexpectedNull, which is distinct from
          // the key being absent.
          user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point with user still null means the key never appeared, for example in
    // {"other":1}.
    return RegistrationViewModel.State.Registered(
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RegistrationViewModel.State.Registered?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RegistrationViewModel.State.Registered")
      append(')') }
}
