/*
 * Converts LoginResponse.LoggedIn to and from a JSON object whose one known key, user, is handled
 * by Moshi's User adapter. Other keys are skipped on read.
 */
package com.jalrirel.android.user

import com.jalrirel.android.session.User

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserClient_LoginResponse_LoggedInJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserClient.LoginResponse.LoggedIn>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user")

  /**
   * The User shape comes entirely from whatever adapter Moshi supplies for User.
   */
  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  override fun toString(): String =
      "GeneratedJsonAdapter(UserClient.LoginResponse.LoggedIn)"

  override fun fromJson(reader: JsonReader): UserClient.LoginResponse.LoggedIn {
    var user: User? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null user throws straight away.
        0 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input such as {} or {"other":1} reaches this point with user unset, so missingProperty
    // throws and no LoggedIn is built.
    return UserClient.LoginResponse.LoggedIn(
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  /**
   * Passing null throws NullPointerException instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: UserClient.LoginResponse.LoggedIn?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
