package com.jalrirel.android.obdii.parsers

import com.jalrirel.android.obdii.clientsideparsing.OBDFrame
import com.jalrirel.android.obdii.clientsideparsing.OBDResponse
import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse
import com.jalrirel.android.obdii.instructions.DiagnosticInstructionResponse
import com.jalrirel.android.obdii.instructions.GenericOBDIIDiagnosticInstruction
import com.jalrirel.android.obdii.models.Address
import okio.Buffer
import okio.ByteString

/**
 * Parses the data bytes each module sent back for a generic OBD-II request: the reply's bytes after
 * its mode and the echo of the request's pid and data.
 */
abstract class PidParser<T> : Parser<T> {
    /** How many data bytes a usable answer has. */
    abstract val expectedDataSize: IntRange

    abstract fun mapResults(response: ParsedResponse<ByteString>): T

    override fun parse(response: DiagnosticInstructionResponse): T = mapResults(toParsedResponse(response))

    private fun toParsedResponse(response: DiagnosticInstructionResponse): ParsedResponse<ByteString> {
        if (response.wasNoData) {
            return ParsedResponse.UnusableResponse(response.frames, "no data", true)
        }
        val instruction = response.instruction as? GenericOBDIIDiagnosticInstruction
            ?: return ParsedResponse.UnusableResponse(response.frames, "not a generic OBD-II instruction", false)
        val echo = Buffer().apply {
            instruction.pid?.let { writeByte(it.value.toInt()) }
            instruction.data?.let { write(it) }
        }.readByteString()

        val results = mutableMapOf<Address, ByteString>()
        for ((address, frameSet) in OBDResponse.parse(response).frameSets) {
            if (frameSet !is OBDResponse.FrameSet.Valid) continue
            val payload = frameSet.payload(response.protocol.isCAN)
            // The payload starts with the mode; what follows must echo the request.
            if (payload.size < 1 + echo.size || payload.substring(1, 1 + echo.size) != echo) continue
            val data = payload.substring(1 + echo.size)
            if (data.size in expectedDataSize) results[address] = data
        }
        if (results.isEmpty()) {
            return ParsedResponse.UnusableResponse(
                response.frames,
                "no answer with ${expectedDataSize.first}..${expectedDataSize.last} data bytes",
                false
            )
        }
        return ParsedResponse.Valid(results)
    }

    /**
     * The message bytes from the mode on: CAN frames start with a length byte (and multiline ones
     * with an index byte), other protocols with the mode itself.
     */
    private fun OBDResponse.FrameSet.Valid.payload(isCAN: Boolean): ByteString {
        val first: OBDFrame = frames[0]
        if (!isCAN) return first.message
        if (!isMultiline) {
            val length = first.message[0].toInt() and 0x0F
            return first.message.substring(1, minOf(first.message.size, 1 + length))
        }
        val length = first.message[1].toInt() and 0xFF
        val joined = Buffer().apply {
            write(first.message.substring(2))
            frames.drop(1).forEach { write(it.message.substring(1)) }
        }.readByteString()
        return joined.substring(0, minOf(joined.size, length))
    }
}

/**
 * A PidParser that turns each module's data bytes into a value.
 */
abstract class ParsedResponsePidParser<T> : PidParser<ParsedResponse<T>>() {
    abstract fun parseDataBytes(bytes: ByteArray): T

    override fun mapResults(response: ParsedResponse<ByteString>): ParsedResponse<T> = when (response) {
        is ParsedResponse.Valid -> ParsedResponse.Valid(response.results.mapValues { parseDataBytes(it.value.toByteArray()) })
        is ParsedResponse.UnusableResponse -> ParsedResponse.UnusableResponse(response.rawFrames, response.reason, response.wasNoData)
    }
}

/** Orders module addresses by their bytes, so the engine (7E8) comes before the others. */
internal fun ByteString.sortKey(): String = hex()
