/*
 * Lists the bus protocols and sorts them with three predicates. Each predicate compares against
 * fixed entries, so an added entry counts as none of CAN, extended CAN or ISO until it is named in
 * them.
 */
package com.jalrirel.android.obdii.instructions

/**
 * The OBD-II bus protocols an ELM adapter speaks (ATSP 1..9).
 */
enum class Protocol {
    J1850_PWM,
    J1850_VPW,
    ISO_9141_2,
    ISO_14230_4_KWP,
    ISO_14230_4_KWP_FAST,
    CAN_11_500,
    CAN_29_500,
    CAN_11_250,
    CAN_29_250;

    /**
     * PidParser uses this flag to decide whether a reply's first bytes are CAN length and index
     * bytes to strip.
     */
    val isCAN: Boolean get() = this == CAN_11_500 || this == CAN_29_500 || this == CAN_11_250 || this == CAN_29_250

    /** 29-bit identifiers */
    val isExtendedCAN: Boolean get() = this == CAN_29_500 || this == CAN_29_250

    val isISO: Boolean get() = this == ISO_9141_2 || this == ISO_14230_4_KWP || this == ISO_14230_4_KWP_FAST
}
