/*
 * Carries an optional pull id, which round-trips through a primitive-args map under one key or
 * through Moshi JSON.
 */
package com.jalrirel.android.repairs.confirmedfix

import com.jalrirel.android.arguments.buildPrimitiveArgs

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmedFixConfig(val pullId: Int?) {

    companion object {
        /**
         * A missing value or a non-Int value yields a null pullId.
         */
        fun parseFromArgs(args: Map<String, Any>) =
            ConfirmedFixConfig(args["CONFIRMED_FIX_PULL_ID"] as? Int)
    }

    fun toArgs() = buildPrimitiveArgs {
        optionallyPut("CONFIRMED_FIX_PULL_ID", pullId)
    }
}
