/*
 * Reads and writes SubscriptionActivation as a JSON object with an optional email and a required
 * code, using string adapters from the supplied Moshi. The email may be absent or null and then
 * stays null; the code must be present and non-null, or parsing throws. Keys can come in any
 * order, and unknown ones are skipped.
 */
package com.jalrirel.android.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SplashScreenViewModel_State_ResolvePremium_SubscriptionActivationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SplashScreenViewModel.State.ResolvePremium.SubscriptionActivation>() {
    /**
     * The order fixes selectName's result: 0 for "email", 1 for "code" and -1 for anything else.
     */
    private val reader: JsonReader.Options = JsonReader.Options.of("email", "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "code")

    override fun toString(): String =
            buildString(98) {
            append("GeneratedJsonAdapter(")
            append("SplashScreenViewModel.State.ResolvePremium.SubscriptionActivation")
            append(')')
                    }

    override fun toJson(writer: JsonWriter, value_: SplashScreenViewModel.State.ResolvePremium.SubscriptionActivation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        // The email goes through the nullable adapter, so a null email takes the same path as a
        // real one.
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SplashScreenViewModel.State.ResolvePremium.SubscriptionActivation {
        var email: String? = null
        // Null until read, so {"email":"a"} passes the loop and then throws missingProperty for
        // code, while {"code":null} throws unexpectedNull inside the loop.
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.reader)) {
                // No null check here, so an explicit JSON null and a missing email both give a
                // null email.
                0 -> email = nullableStringAdapter.fromJson(reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                            "code", reader)

                -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // Skips the whole value of an unknown key, nested or not.
                reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SplashScreenViewModel.State.ResolvePremium.SubscriptionActivation(
            email = email,
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }
}
