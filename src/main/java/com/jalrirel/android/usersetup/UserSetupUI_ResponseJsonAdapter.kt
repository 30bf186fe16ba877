/*
 * Converts UserSetupUI.Response to and from a JSON object with "user" and "method" keys, handing
 * each value to an adapter taken from the given Moshi. Reading matches names against a prebuilt
 * options table, skips unknown keys, and fails if either key is missing or null. Writing emits
 * both keys in a fixed order and rejects a null Response.
 */
package com.jalrirel.android.usersetup

import com.jalrirel.android.session.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserSetupUI_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserSetupUI.Response>() {
  /**
   * Name order sets the indexes that selectName returns: 0 for user, 1 for method.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user", "method")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  private val userSetupMethodAdapter: JsonAdapter<UserSetupUI.UserSetupMethod>
      = moshi.adapter(UserSetupUI.UserSetupMethod::class.java, emptySet(), "method")

  override fun toString(): String = "GeneratedJsonAdapter(UserSetupUI.Response)"

  override fun fromJson(reader: JsonReader): UserSetupUI.Response {
    var user: User? = null
    var method: UserSetupUI.UserSetupMethod? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> user = userAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("user", "user", reader)
        1 -> method = userSetupMethodAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("method", "method", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required fields are checked only after the whole object is read, so {"user":{...}} fails
    // here with a missing "method".
    reader.endObject()
    return UserSetupUI.Response(
        user = user ?: throw Util.missingProperty("user", "user", reader),
        method = method ?: throw Util.missingProperty("method", "method", reader)
    )
  }

  /**
   * A null value throws; callers that need to write null must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: UserSetupUI.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("method")
    userSetupMethodAdapter.toJson(writer, value_.method)
    writer.endObject()
  }
}
