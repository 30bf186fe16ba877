/*
 * Reads and writes a LoginState.LoggedIn as a JSON object with one required field, user, which is
 * delegated to the User adapter from Moshi. Unlike the awaiting-submission states, this field may
 * be neither null nor absent, and fromJson checks those two cases separately.
 */
package com.jalrirel.android.usersetup

import com.jalrirel.android.user.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

internal class UserSetupViewModel_LoginState_LoggedInJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserSetupViewModel.LoginState.LoggedIn>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  override fun fromJson(reader: JsonReader): UserSetupViewModel.LoginState.LoggedIn {
    var user: User? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for user fails here at once with unexpectedNull.
        0 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
            reader)
      }
    }
    reader.endObject()
    return UserSetupViewModel.LoginState.LoggedIn(
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserSetupViewModel.LoginState.LoggedIn?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  override fun toString(): String = buildString(83) {
      append("GeneratedJsonAdapter(").append("UserSetupViewModel.LoginState.LoggedIn").append(')') }
}
