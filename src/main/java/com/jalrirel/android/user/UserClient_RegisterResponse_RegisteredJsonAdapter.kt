/*
 * Converts between a JSON object with a single "user" key and a Registered value. The nested user
 * is handled by whatever adapter the given Moshi supplies for User. Reading tolerates extra keys,
 * and writing emits only "user".
 */
package com.jalrirel.android.user

import com.jalrirel.android.session.User

import com.jalrirel.android.user.UserClient.RegisterResponse.Registered
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class UserClient_RegisterResponse_RegisteredJsonAdapter(moshi: Moshi) :
    JsonAdapter<Registered>() {
    private val options: Options = Options.of("user")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): Registered {
        reader.beginObject()

        var user: User? = null
        while (reader.hasNext()) {
            // selectName gives 0 for "user" and -1 for any other key. A later "user" key replaces
            // an earlier one, and an explicit null fails at once.
            when (reader.selectName(options)) {
                0 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If no "user" key was seen, missingProperty throws instead of building a Registered with
        // no user.
        return Registered(
            user = user ?: throw Util.missingProperty("user", "user", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Registered?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(UserClient.RegisterResponse.Registered)"
}
