package com.jalrirel.android.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import kotlin.collections.EmptySet
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SplashScreenViewModel_State_AwaitingOrganizationLoadRetryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SplashScreenViewModel.State.AwaitingOrganizationLoadRetry>() {
    /**
     * Names are matched by position in this list, so index 0 in fromJson is userOrgId.
     */
    private val reader: JsonReader.a_2 = JsonReader.a_2.a("userOrgId")

    private val intAdapter: JsonAdapter<Int> = moshi.c(Int::class.javaPrimitiveType!!,
            EmptySet.b, "userOrgId")

    override fun toString(): String =
            buildString(81) {
            append("GeneratedJsonAdapter(")
            append("SplashScreenViewModel.State.AwaitingOrganizationLoadRetry")
            append(')')
                    }

    override fun toJson(writer: JsonWriter, value_: SplashScreenViewModel.State.AwaitingOrganizationLoadRetry?) {
        // A null value is rejected rather than written as JSON null; use nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("userOrgId")
        intAdapter.toJson(writer, value_.userOrgId)
        writer.k()
    }

    override fun fromJson(reader: JsonReader): SplashScreenViewModel.State.AwaitingOrganizationLoadRetry {
        var userOrgId: Int? = null
        reader.c()
        while (reader.n()) {
            when (reader.j0(this.reader)) {
                // A JSON null for userOrgId throws instead of leaving the field unset.
                0 ->
                userOrgId = intAdapter.fromJson(reader) ?: throw Util.n("userOrgId",
                            "userOrgId", reader)

                        -1 -> {
                        // Unknown name, skip it.
                        reader.l0()
                        reader.m0()
                        }
            }
        }
        reader.i()
        // userOrgId has no default, so an object without it throws rather than producing a state.
        return SplashScreenViewModel.State.AwaitingOrganizationLoadRetry(
            userOrgId = userOrgId ?: throw Util.g("userOrgId", "userOrgId",
                        reader)
        )
    }
}
