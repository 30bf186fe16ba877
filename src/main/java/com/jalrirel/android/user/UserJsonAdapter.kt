/*
 * Maps a JSON user object with snake_case keys to a User and back. fromJson collects each known
 * key into a local nullable variable and skips keys it does not recognise. Once the object closes
 * it builds the User, throwing if id, email, authentication_token or universal_uuid never
 * appeared. name, sensor_id, phone_number and diy_level are optional and default to null. toJson
 * writes all eight keys in a fixed order.
 */
package com.jalrirel.android.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    /**
     * Each name's position is the number matched in fromJson's when. A new key must be appended
     * and given a branch with the same index, because inserting one in the middle shifts every
     * later branch.
     */
    private val options: Options = Options.of(
        "id",
        "name",
        "email",
        "authentication_token",
        "universal_uuid",
        "sensor_id",
        "phone_number",
        "diy_level"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared by the four optional fields: name, sensor_id, phone_number and diy_level.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by the three required text fields: email, authentication_token and universal_uuid.
     * Each use adds its own null check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): User {
        reader.beginObject()

        var id: Int? = null
        var name: String? = null
        var email: String? = null
        var authenticationToken: String? = null
        var universalUuid: String? = null
        // The JSON key "sensor_id" fills sensorCode, and "diy_level" is kept as raw text in
        // diyLevelString.
        var sensorCode: String? = null
        var phoneNumber: String? = null
        var diyLevelString: String? = null
        while (reader.hasNext()) {
            // If a key repeats, the last value wins. An explicit JSON null for a required key
            // fails here with unexpectedNull, which names both the property and the JSON key.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "email",
                    "email",
                    reader
                )

                3 -> authenticationToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("authenticationToken", "authentication_token", reader)

                4 -> universalUuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("universalUuid", "universal_uuid", reader)

                5 -> sensorCode = nullableStringAdapter.fromJson(reader)
                6 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                7 -> diyLevelString = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are checked in argument order. For {"id": 1, "email": "a"}, this
        // throws for authenticationToken before universal_uuid is looked at.
        return User(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            email = email ?: throw Util.missingProperty("email", "email", reader),
            authenticationToken = authenticationToken ?: throw Util.missingProperty(
                "authenticationToken",
                "authentication_token",
                reader
            ),
            universalUuid = universalUuid ?: throw Util.missingProperty(
                "universalUuid",
                "universal_uuid",
                reader
            ),
            sensorCode = sensorCode,
            phoneNumber = phoneNumber,
            diyLevelString = diyLevelString
        )
    }

    /**
     * The keys come out in the same order as the options list, with sensorCode under "sensor_id"
     * and diyLevelString under "diy_level".
     */
    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("authentication_token")
        stringAdapter.toJson(writer, value_.authenticationToken)
        writer.name("universal_uuid")
        stringAdapter.toJson(writer, value_.universalUuid)
        writer.name("sensor_id")
        nullableStringAdapter.toJson(writer, value_.sensorCode)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("diy_level")
        nullableStringAdapter.toJson(writer, value_.diyLevelString)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(User)"
}
