/*
 * Maps the single data byte to one state. Only 1, 2, 4 and 8 match, so 0, 16 or a byte with
 * several bits such as 5 gives UNKNOWN_STATE.
 */
package com.jalrirel.android.obdii.parsers

/**
 * Mode 01 pid 12, commanded secondary air status: byte A holds one flag.
 */
object SecondaryAirParser : ParsedResponsePidParser<SecondaryAirParser.SecondaryAirState>() {
    enum class SecondaryAirState {
        UPSTREAM,
        DOWNSTREAM,
        OUTSIDE_OR_OFF,
        PUMP_COMMAND_ON_FOR_DIAGNOSTICS,
        UNKNOWN_STATE
    }

    /**
     * Exactly one data byte is accepted. PidParser drops any module whose reply has more.
     */
    override val expectedDataSize = 1..1

    override fun parseDataBytes(bytes: ByteArray): SecondaryAirState = when (bytes[0].toInt() and 0xFF) {
        1 -> SecondaryAirState.UPSTREAM
        2 -> SecondaryAirState.DOWNSTREAM
        4 -> SecondaryAirState.OUTSIDE_OR_OFF
        8 -> SecondaryAirState.PUMP_COMMAND_ON_FOR_DIAGNOSTICS
        else -> SecondaryAirState.UNKNOWN_STATE
    }
}
