package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.EnumType

enum class Body(
    val rawValue: String
) {
    /**
     * unknown is a real listed value, distinct from the UNKNOWN__ fallback.
     */
    unknown("unknown"),
    sedan("sedan"),
    convertible("convertible"),
    pickup("pickup"),
    suv("suv"),
    sportscar("sportscar"),
    van("van"),
    hatchback("hatchback"),
    wagon("wagon"),
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        /**
         * Maps a serialized enum constant name into an instance of the [Body] enum type.
         *
         * @param rawValue the constant name, should be a valid enum constant in [Body].
         *
         * @return the matching constant, or [UNKNOWN__] if the [rawValue] does not map to a known [Body].
         */
        fun safeValueOf(rawValue: String): Body = entries.find{
            // Case-sensitive match, so "SEDAN" maps to UNKNOWN__, not sedan.
            it.rawValue==rawValue
        }?:UNKNOWN__

        /**
         * The name list excludes UNKNOWN__ but keeps unknown.
         */
        @Suppress("RemoveRedundantQualifierName")
        val type: EnumType = EnumType(
            "Body",
            listOf("unknown","sedan","convertible","pickup","suv","sportscar","van","hatchback","wagon")
        )
    }
}
