package com.jalrirel.android.user

import com.jalrirel.android.user.UserClient.RegisterResponse.Registered
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import kotlin.collections.EmptySet
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class UserClient_RegisterResponse_RegisteredJsonAdapter(moshi: Moshi) :
    JsonAdapter<Registered>() {
    /**
     * Position 0 here is the "user" branch in fromJson. Any name added must go at the end so that
     * existing indices still match their branches.
     */
    private val options: Options = Options.a("user")

    private val userAdapter: JsonAdapter<User> = moshi.c(User::class.java, EmptySet.b, "user")

    override fun fromJson(reader: JsonReader): Registered {
        reader.c()

        var user: User? = null
        while (reader.n()) {
            when (reader.j0(options)) {
                // A "user" key that is present but null throws here. If the key repeats, the later
                // value overwrites the earlier one.
                0 -> user = userAdapter.fromJson(reader) ?: throw Util.n("user", "user", reader)
                -1 -> {
                    reader.l0()
                    reader.m0()
                }
            }
        }
        reader.i()

        // An object without a "user" key throws here, so a Registered never holds a null user.
        return Registered(
            user = user ?: throw Util.g("user", "user", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Registered?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("user")
        userAdapter.toJson(writer, value_.user)
        writer.k()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(UserClient.RegisterResponse.Registered)"
}
