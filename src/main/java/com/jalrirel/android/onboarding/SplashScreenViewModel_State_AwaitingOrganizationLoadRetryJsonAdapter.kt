/*
 * Converts AwaitingOrganizationLoadRetry to and from a JSON object holding one userOrgId number,
 * using Moshi. Key names are matched against a prebuilt Options table, and the int value is read
 * and written through an adapter taken from the Moshi instance passed in.
 */
package com.jalrirel.android.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SplashScreenViewModel_State_AwaitingOrganizationLoadRetryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SplashScreenViewModel.State.AwaitingOrganizationLoadRetry>() {
    /**
     * Gives "userOrgId" index 0, so selectName returns 0 for it and -1 for any other key, which
     * picks the branch in fromJson.
     */
    private val reader: JsonReader.Options = JsonReader.Options.of("userOrgId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "userOrgId")

    override fun toString(): String =
            buildString(81) {
            append("GeneratedJsonAdapter(")
            append("SplashScreenViewModel.State.AwaitingOrganizationLoadRetry")
            append(')')
                    }

    override fun toJson(writer: JsonWriter, value_: SplashScreenViewModel.State.AwaitingOrganizationLoadRetry?) {
        if (value_ == null) {
            // Writing refuses a null value rather than emitting JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userOrgId")
        intAdapter.toJson(writer, value_.userOrgId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SplashScreenViewModel.State.AwaitingOrganizationLoadRetry {
        // Stays null until the key is read, so a missing key is told apart from a bad value:
        // {"other":1} ends at missingProperty, while {"userOrgId":null} fails inside the loop with
        // unexpectedNull.
        var userOrgId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.reader)) {
                // If the key appears twice, the later value overwrites the earlier one.
                0 ->
                userOrgId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userOrgId",
                            "userOrgId", reader)

                        -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // The value is skipped whole, including any nested object or array, so
                        // extra fields do not stop parsing.
                        reader.skipValue()
                        }
            }
        }
        reader.endObject()
        return SplashScreenViewModel.State.AwaitingOrganizationLoadRetry(
            userOrgId = userOrgId ?: throw Util.missingProperty("userOrgId", "userOrgId",
                        reader)
        )
    }
}
