/*
 * Converts RegisterRequest to and from JSON. When reading, keys may come in any order and unknown
 * keys are skipped. Email and password must be present and non-null, while the other three fields
 * accept null or absence. When writing, all five keys are emitted in a fixed order. Two String
 * adapters are kept because one rejects null and the other passes it through.
 */
package com.jalrirel.android.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterRequest>() {
    /**
     * Each name's index is the case number handled in fromJson, so this list and the when branches
     * must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email", "password", "name", "phone_number", "activation_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "email")

    /**
     * Uses the same String type as stringAdapter but is declared nullable, so a JSON null in the
     * optional fields yields null instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    override fun fromJson(reader: JsonReader): RegisterRequest {
        var email: String? = null
        var password: String? = null
        var name: String? = null
        var phoneNumber: String? = null
        var activationCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                        "email", reader)
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                        "password", reader)
                }
                2 -> {
                    // An absent key and an explicit JSON null both leave name null, so the result
                    // cannot tell them apart.
                    name = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    activationCode = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only email and password are checked for presence; input such as {"email":"a"} fails here
        // because password is missing.
        return RegisterRequest(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
            name = name,
            phoneNumber = phoneNumber,
            activationCode = activationCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegisterRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("name")
        // A null name goes through writer.nullValue(), so whether "name": null appears or the key
        // is dropped depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("activation_code")
        nullableStringAdapter.toJson(writer, value_.activationCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RegisterRequest)"
}
