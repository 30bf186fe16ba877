/*
 * Reads and writes PremiumActivateLinkData.LinkData as a JSON object with the keys email and
 * branchActivationCode. It uses a nullable String adapter for email and a non-null one for the
 * code, both taken from the given Moshi. fromJson walks the object once, collecting values into
 * locals before building LinkData. toJson writes both fields in a fixed order.
 */
package com.jalrirel.android.onboarding.resolveuser.premiumactivate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class PremiumActivateLinkData_LinkDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumActivateLinkData.LinkData>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is email and 1 is
     * branchActivationCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "branchActivationCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "branchActivationCode")

    override fun toString(): String = "GeneratedJsonAdapter(PremiumActivateLinkData.LinkData)"

    override fun fromJson(reader: JsonReader): PremiumActivateLinkData.LinkData {
        var email: String? = null
        var branchActivationCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> email = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for the code fails here, while a missing key fails after
                // the loop.
                1 -> branchActivationCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("branchActivationCode", "branchActivationCode", reader)
            }
        }
        reader.endObject()
        return PremiumActivateLinkData.LinkData(
            email = email,
            branchActivationCode = branchActivationCode ?: throw Util.missingProperty("branchActivationCode", "branchActivationCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PremiumActivateLinkData.LinkData?) {
        // Null values are rejected, so callers that need null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("branchActivationCode")
        stringAdapter.toJson(writer, value_.branchActivationCode)
        writer.endObject()
    }
}
