/*
 * Converts instruction request kinds between raw strings and enum constants, with UNKNOWN__
 * catching any string other than AT, OBDII and RAW.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.EnumType

/**
 * Omni Instruction Request Type
 */
enum class OmniInstructionRequest(val rawValue: String) {
    /**
     * AT instruction
     */
    AT("AT"),

    /**
     * OBDII instruction
     */
    OBDII("OBDII"),

    /**
     * RAW instruction
     */
    RAW("RAW"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Exact match only, so "obdii" falls to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): OmniInstructionRequest = entries.firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__

        val type: EnumType = EnumType(
            "OmniInstructionRequest",
            listOf("AT", "OBDII", "RAW")
        )
    }
}
