package com.jalrirel.android.onboarding.resolveuser.premiumactivate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import kotlin.collections.EmptySet

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class PremiumActivateLinkData_LinkDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumActivateLinkData.LinkData>() {
    /**
     * Option indices drive the when below: 0 is email, 1 is branchActivationCode.
     */
    private val options: JsonReader.a_2 = JsonReader.a_2.a("email", "branchActivationCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.c(String::class.java,
            EmptySet.b, "email")

    private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java,
            EmptySet.b, "branchActivationCode")

    override fun toString(): String = "GeneratedJsonAdapter(PremiumActivateLinkData.LinkData)"

    override fun fromJson(reader: JsonReader): PremiumActivateLinkData.LinkData {
        var email: String? = null
        var branchActivationCode: String? = null
        reader.c()
        while (reader.n()) {
            when (reader.j0(options)) {
                -1 -> {
                    // Unrecognised keys are skipped, name and value, so extra fields do not fail
                    // parsing.
                    reader.l0()
                    reader.m0()
                }
                0 -> email = nullableStringAdapter.fromJson(reader)
                // An explicit null for branchActivationCode fails at once; an absent key is only
                // caught after the object ends.
                1 -> branchActivationCode = stringAdapter.fromJson(reader)
                    ?: throw Util.n("branchActivationCode", "branchActivationCode", reader)
            }
        }
        reader.i()
        return PremiumActivateLinkData.LinkData(
            email = email,
            branchActivationCode = branchActivationCode ?: throw Util.g("branchActivationCode", "branchActivationCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PremiumActivateLinkData.LinkData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.o("branchActivationCode")
        stringAdapter.toJson(writer, value_.branchActivationCode)
        writer.k()
    }
}
