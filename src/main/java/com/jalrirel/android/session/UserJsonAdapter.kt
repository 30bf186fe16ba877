/*
 * Reads and writes User as a JSON object through Moshi's streaming reader and writer, using one
 * adapter per value type obtained from the Moshi instance at construction. fromJson collects each
 * recognised key into a nullable local. After the object closes, it checks that every required
 * field was seen before building the User. toJson emits all eleven keys in a fixed order using the
 * same adapters. A required field that arrives as JSON null and a required field that is absent
 * fail with different exceptions.
 */
package com.jalrirel.android.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson are keyed by those indices, so reordering or inserting a name means renumbering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
        "email", "authentication_token", "universal_uuid", "cancelation_token", "uso",
        "phone_number", "tier", "language", "country")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "email")

    private val usoStateAdapter: JsonAdapter<UsoState> = moshi.adapter(UsoState::class.java,
        emptySet(), "uso")

    private val tierAdapter: JsonAdapter<User.Tier> = moshi.adapter(User.Tier::class.java,
        emptySet(), "tier")

    override fun fromJson(reader: JsonReader): User? {
        var id: Int? = null
        var name: String? = null
        var email: String? = null
        var authenticationToken: String? = null
        var universalUuid: String? = null
        var cancelationToken: String? = null
        var uso: UsoState? = null
        var phoneNumber: String? = null
        var tier: User.Tier? = null
        var language: String? = null
        var country: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index from options or -1. A key seen twice is read
            // twice and the later value wins, since each branch just reassigns its local.
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values, so extra fields
                    // do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A required key that is present with a JSON null fails at once here, naming
                    // both the property and the JSON key, instead of waiting for the
                    // missing-property check below.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                // Optional fields accept null directly and stay null if their key never appears.
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }
                3 -> {
                    authenticationToken = stringAdapter.fromJson(reader)
                    if (authenticationToken == null) {
                        throw Util.unexpectedNull("authenticationToken",
                            "authentication_token", reader)
                    }
                }
                4 -> {
                    universalUuid = stringAdapter.fromJson(reader)
                    if (universalUuid == null) {
                        throw Util.unexpectedNull("universalUuid", "universal_uuid",
                            reader)
                    }
                }
                5 -> {
                    cancelationToken = stringAdapter.fromJson(reader)
                    if (cancelationToken == null) {
                        throw Util.unexpectedNull("cancelationToken", "cancelation_token",
                            reader)
                    }
                }
                6 -> {
                    uso = usoStateAdapter.fromJson(reader)
                    if (uso == null) {
                        throw Util.unexpectedNull("uso", "uso", reader)
                    }
                }
                7 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                8 -> {
                    tier = tierAdapter.fromJson(reader)
                    if (tier == null) {
                        throw Util.unexpectedNull("tier", "tier", reader)
                    }
                }
                9 -> language = nullableStringAdapter.fromJson(reader)
                10 -> country = nullableStringAdapter.fromJson(reader)
            }
        }
        // endObject must run before building, so that the reader is positioned past this object
        // for any caller that keeps reading.
        reader.endObject()
        // A required local that is still null here means its key never appeared. For example, an
        // object without "tier" throws a missing-property error for tier even when every other key
        // is valid.
        return User(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            email = email ?: throw Util.missingProperty("email", "email", reader),
            authenticationToken = authenticationToken ?: throw
            Util.missingProperty("authenticationToken", "authentication_token", reader),
            universalUuid = universalUuid ?: throw
            Util.missingProperty("universalUuid", "universal_uuid", reader),
            cancelationToken = cancelationToken ?: throw
            Util.missingProperty("cancelationToken", "cancelation_token", reader),
            uso = uso ?: throw Util.missingProperty("uso", "uso", reader),
            phoneNumber = phoneNumber,
            tier = tier ?: throw Util.missingProperty("tier", "tier", reader),
            language = language,
            country = country,
        )
    }

    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key names written here must match the options in fromJson. Renaming only one side would
        // leave a required key unrecognised on reading, so fromJson would throw for it as missing.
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
        writer.name("cancelation_token")
        stringAdapter.toJson(writer, value_.cancelationToken)
        writer.name("uso")
        usoStateAdapter.toJson(writer, value_.uso)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("tier")
        tierAdapter.toJson(writer, value_.tier)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(User)"
}
