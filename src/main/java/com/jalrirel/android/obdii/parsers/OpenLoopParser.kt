/*
 * Maps byte A of the fuel system status to one state. Only the single-bit values 1, 2, 4, 8 and 16
 * match. Zero, or a byte with several bits such as 3, gives UNKNOWN_STATE.
 */
package com.jalrirel.android.obdii.parsers

/**
 * Mode 01 pid 03, fuel system status: byte A holds one flag.
 */
object OpenLoopParser : ParsedResponsePidParser<OpenLoopParser.OpenLoopState>() {
    enum class OpenLoopState {
        OPEN_ENGINE_TEMP,
        CLOSED_OXY_SENSOR,
        OPEN_LOOP_ENGINE_LOAD_OR_FUEL,
        OPEN_LOOP_SYS_FAIL,
        CLOSED_WITH_FAULT,
        UNKNOWN_STATE
    }

    /**
     * Replies with one or two data bytes are accepted, and parseDataBytes reads only the first.
     */
    override val expectedDataSize = 1..2

    override fun parseDataBytes(bytes: ByteArray): OpenLoopState = when (bytes[0].toInt() and 0xFF) {
        1 -> OpenLoopState.OPEN_ENGINE_TEMP
        2 -> OpenLoopState.CLOSED_OXY_SENSOR
        4 -> OpenLoopState.OPEN_LOOP_ENGINE_LOAD_OR_FUEL
        8 -> OpenLoopState.OPEN_LOOP_SYS_FAIL
        16 -> OpenLoopState.CLOSED_WITH_FAULT
        else -> OpenLoopState.UNKNOWN_STATE
    }
}
