/*
 * Maps OBD protocol names between raw strings and enum constants through rawValue, and the
 * companion's type lists the names the GraphQL enum declares.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.EnumType

enum class ObdProtocol(val rawValue: String) {
    /**
     * Unknown OBD Protocol
     */
    UNKNOWN("UNKNOWN"),
    CAN_11_SLOW("CAN_11_SLOW"),
    CAN_11_FAST("CAN_11_FAST"),
    CAN_29_SLOW("CAN_29_SLOW"),
    CAN_29_FAST("CAN_29_FAST"),
    J1850_PWM("J1850_PWM"),
    J1850_VPW("J1850_VPW"),
    ISO_9141("ISO_9141"),
    ISO_KWP_5("ISO_KWP_5"),
    ISO_KWP_FAST("ISO_KWP_FAST"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Matches exact, case-sensitive rawValue: "CAN_29_FAST" gives CAN_29_FAST, but
         * "can_29_fast" or any unlisted name gives UNKNOWN__, never UNKNOWN.
         */
        fun safeValueOf(rawValue: String): ObdProtocol = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

        /**
         * Lists ten names and leaves out UNKNOWN__.
         */
        val type: EnumType = EnumType(
            "ObdProtocol",
            listOf(
                "UNKNOWN",
                "CAN_11_SLOW",
                "CAN_11_FAST",
                "CAN_29_SLOW",
                "CAN_29_FAST",
                "J1850_PWM",
                "J1850_VPW",
                "ISO_9141",
                "ISO_KWP_5",
                "ISO_KWP_FAST",
            )
        )
    }
}
