package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.EnumType

enum class Commonality(
    val rawValue: String
) {
    /**
     * Constants run from most to least common, and ordinal follows that order.
     */
    very_common("very_common"),
    somewhat_common("somewhat_common"),
    somewhat_rare("somewhat_rare"),
    very_rare("very_rare"),
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        /**
         * Maps a serialized enum constant name into an instance of the [Commonality] enum type.
         *
         * @param rawValue the constant name, should be a valid enum constant in [Commonality].
         *
         * @return the matching constant, or [UNKNOWN__] if the [rawValue] does not map to a known [Commonality].
         */
        fun safeValueOf(rawValue: String): Commonality = entries.find{
            // Any string not matching a rawValue exactly yields UNKNOWN__.
            it.rawValue==rawValue
        }?:UNKNOWN__

        /**
         * The four listed names exclude UNKNOWN__.
         */
        @Suppress("RemoveRedundantQualifierName")
        val type: EnumType = EnumType(
            "Commonality",
            listOf("very_common","somewhat_common","somewhat_rare","very_rare")
        )
    }
}
