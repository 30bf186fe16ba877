package com.jalrirel.android.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import kotlin.collections.EmptySet
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    /**
     * Positions here are the branch numbers in fromJson, from "id" at 0 to "diy_level" at 7.
     * Reordering this list without renumbering the branches would route values to the wrong
     * properties.
     */
    private val options: Options = Options.a(
        "id",
        "name",
        "email",
        "authentication_token",
        "universal_uuid",
        "sensor_id",
        "phone_number",
        "diy_level"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.c(Int::class.java, EmptySet.b, "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.c(String::class.java, EmptySet.b, "name")

    /**
     * This single non-null adapter is shared by email, authentication_token and universal_uuid.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java, EmptySet.b, "email")

    override fun fromJson(reader: JsonReader): User {
        reader.c()

        var id: Int? = null
        var name: String? = null
        var email: String? = null
        var authenticationToken: String? = null
        var universalUuid: String? = null
        var sensorCode: String? = null
        var phoneNumber: String? = null
        var diyLevelString: String? = null
        while (reader.n()) {
            when (reader.j0(options)) {
                // The required keys are id, email, authentication_token and universal_uuid. Each
                // throws on an explicit null here, and again after the loop if it never appeared.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.n("id", "id", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> email = stringAdapter.fromJson(reader) ?: throw Util.n(
                    "email",
                    "email",
                    reader
                )

                3 -> authenticationToken = stringAdapter.fromJson(reader)
                    ?: throw Util.n("authenticationToken", "authentication_token", reader)

                4 -> universalUuid = stringAdapter.fromJson(reader)
                    ?: throw Util.n("universalUuid", "universal_uuid", reader)

                // The "sensor_id" key fills the sensorCode property. toJson writes it back under
                // the same key, so a round trip keeps it.
                5 -> sensorCode = nullableStringAdapter.fromJson(reader)
                6 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                // diy_level is kept as a nullable raw string and is not checked here.
                7 -> diyLevelString = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.l0()
                    reader.m0()
                }
            }
        }
        reader.i()
        return User(
            id = id ?: throw Util.g("id", "id", reader),
            name = name,
            email = email ?: throw Util.g("email", "email", reader),
            authenticationToken = authenticationToken ?: throw Util.g(
                "authenticationToken",
                "authentication_token",
                reader
            ),
            universalUuid = universalUuid ?: throw Util.g(
                "universalUuid",
                "universal_uuid",
                reader
            ),
            sensorCode = sensorCode,
            phoneNumber = phoneNumber,
            diyLevelString = diyLevelString
        )
    }

    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("id")
        intAdapter.toJson(writer, value_.id)
        // Nullable properties are always written, even when null, so every key in options appears
        // in the output.
        writer.o("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.o("email")
        stringAdapter.toJson(writer, value_.email)
        writer.o("authentication_token")
        stringAdapter.toJson(writer, value_.authenticationToken)
        writer.o("universal_uuid")
        stringAdapter.toJson(writer, value_.universalUuid)
        writer.o("sensor_id")
        nullableStringAdapter.toJson(writer, value_.sensorCode)
        writer.o("phone_number")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.o("diy_level")
        nullableStringAdapter.toJson(writer, value_.diyLevelString)
        writer.k()
    }

    override fun toString(): String = "GeneratedJsonAdapter(User)"
}
