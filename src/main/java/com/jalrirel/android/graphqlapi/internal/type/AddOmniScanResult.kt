package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.EnumType

/**
 * Each constant's rawValue equals its own name.
 */
enum class AddOmniScanResult(
    val rawValue: String
) {
    scan_complete("scan_complete"),
    needs_vin("needs_vin"),
    vehicle_needs_info("vehicle_needs_info"),
    run_after_vehicle("run_after_vehicle"),
    run_after_scan("run_after_scan"),
    retry_boot("retry_boot"),
    error("error"),
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        /**
         * Maps a serialized enum constant name into an instance of the [AddOmniScanResult] enum type.
         *
         * @param rawValue the constant name, should be a valid enum constant in [AddOmniScanResult].
         *
         * @return the matching constant, or [UNKNOWN__] if the [rawValue] does not map to a known [AddOmniScanResult].
         */
        fun safeValueOf(rawValue: String): AddOmniScanResult = entries.find{
            // Exact, case-sensitive match on rawValue; unlisted strings fall back to UNKNOWN__
            // rather than throwing.
            it.rawValue==rawValue
        }?:UNKNOWN__

        /**
         * The listed names exclude UNKNOWN__, which serves as the local fallback.
         */
        @Suppress("RemoveRedundantQualifierName")
        val type: EnumType = EnumType(
            "AddOmniScanResult",
            listOf("scan_complete","needs_vin","vehicle_needs_info","run_after_vehicle","run_after_scan","retry_boot","error")
        )
    }
}
