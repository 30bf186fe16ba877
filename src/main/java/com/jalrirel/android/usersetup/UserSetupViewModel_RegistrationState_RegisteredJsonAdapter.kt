/*
 * Reads and writes a RegistrationState.Registered as a JSON object whose only field, user, is
 * required and is handled by the User adapter from Moshi. Other keys are skipped when reading.
 * toJson writes just the user field and refuses a null instance.
 */
package com.jalrirel.android.usersetup

import com.jalrirel.android.user.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

internal class UserSetupViewModel_RegistrationState_RegisteredJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserSetupViewModel.RegistrationState.Registered>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  override fun fromJson(reader: JsonReader): UserSetupViewModel.RegistrationState.Registered {
    var user: User? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null is caught here while reading, giving unexpectedNull; an absent key is
        // caught only after the loop, giving missingProperty.
        0 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
            reader)
      }
    }
    // Example: for {"id":5} the loop only skips id, so user is still null after endObject and the
    // missingProperty throw below fires.
    reader.endObject()
    return UserSetupViewModel.RegistrationState.Registered(
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserSetupViewModel.RegistrationState.Registered?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  override fun toString(): String = buildString(88) {
      append("GeneratedJsonAdapter(").append("UserSetupViewModel.RegistrationState.Registered").append(')') }
}
