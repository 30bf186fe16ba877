package com.jalrirel.android.obdii.instructions

/**
 * The OBD-II bus protocols, by the names the server sends (upper-cased) and the code uses.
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
    CAN_29_250,
}
