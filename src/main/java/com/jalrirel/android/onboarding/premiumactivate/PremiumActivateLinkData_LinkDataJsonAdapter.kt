/*
 * Moshi JSON adapter that reads and writes LinkData as an object with the keys email and
 * branchActivationCode. Reading goes through the object once, keeps the last value seen for each
 * known key and skips unknown keys. Only then does it check the required code. Writing always
 * emits both keys in a fixed order.
 */
package com.jalrirel.android.onboarding.premiumactivate

import com.jalrirel.android.onboarding.premiumactivate.PremiumActivateLinkData.LinkData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PremiumActivateLinkData_LinkDataJsonAdapter(moshi: Moshi) : JsonAdapter<LinkData>() {

    /**
     * The order here sets the indices that selectName returns: 0 is email and 1 is
     * branchActivationCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "branchActivationCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "branchActivationCode")

    override fun fromJson(reader: JsonReader): LinkData {
        var email: String? = null
        var branchActivationCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = nullableStringAdapter.fromJson(reader)				
                }
                1 -> {
                    // An explicit JSON null for branchActivationCode fails at once with
                    // unexpectedNull.
                    branchActivationCode = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("branchActivationCode", "branchActivationCode", reader)				
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name and its whole value, including nested objects or arrays,
                    // are skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return LinkData(
                email = email,
                branchActivationCode = branchActivationCode ?: throw Util.missingProperty("branchActivationCode", "branchActivationCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LinkData?) {
        if (value == null) {
            // A null LinkData throws instead of writing a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // The email key is written even when email is null, and the writer's own settings decide
        // how that null shows up.
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("branchActivationCode")
        stringAdapter.toJson(writer, value.branchActivationCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PremiumActivateLinkData.LinkData)"    }
}
