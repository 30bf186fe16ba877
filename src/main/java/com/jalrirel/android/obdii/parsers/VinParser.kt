/*
 * Turns a diagnostic response into a VIN result. parse returns a no-data result straight away;
 * otherwise parseNoRebuild reads each valid frame set with the CAN or non-CAN multiline reader and
 * accepts the first set that yields a valid Vin, else concatenates every readable set. If that
 * fails or throws an IndexOutOfBoundsException, the same pass runs on a copy whose frames
 * FrameRebuilder regrouped at a protocol-specific length. No state is kept between calls.
 */
package com.jalrirel.android.obdii.parsers

import com.jalrirel.android.obdii.clientsideparsing.OBDResponse
import com.jalrirel.android.obdii.instructions.DiagnosticInstructionResponse
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.Vin
import okio.Buffer
import okio.ByteString

/**
 * Parses VIN message under conditions:
 * - 1. Multiline custom parsing for Multi frame CAN and non CAN responses
 * - 2. Otherwise it retries with the frames rebuilt to the protocol's frame length
 */
object VinParser:Parser<VinParser.VinResult>{
    sealed class VinResult {
        data class Valid(val vin: Vin):VinResult()
        data class InvalidResponse(val wasNoData: Boolean):VinResult()

        companion object {
            /**
             * Gives each outcome a label: "noData" or "unreadable" for an invalid response, "read"
             * for a valid one.
             */
            fun VinResult.trackingName(): String {
                return when(this) {
                    is InvalidResponse -> {
                        if(wasNoData) {
                            "noData"
                        } else {
                            "unreadable"
                        }
                    }
                    is Valid -> {
                        "read"
                    }
                }
            }
        }
    }


    override fun parse(response: DiagnosticInstructionResponse): VinResult {
        if(response.wasNoData) {
            return VinResult.InvalidResponse(true)
        }
        return try {
            val attempt = parseNoRebuild(response)
            // The rebuilt pass is kept only when it is Valid; otherwise the first attempt's
            // InvalidResponse(false) is returned.
            if(attempt is VinResult.Valid)  attempt else parseWithRebuild(response).let {
                if(it is VinResult.Valid) it else attempt
            }
        } catch(e: IndexOutOfBoundsException) {
            // Only the first pass is guarded; anything the rebuilt pass throws propagates to the
            // caller.
            parseWithRebuild(response)
        }
    }

    private fun parseNoRebuild(response: DiagnosticInstructionResponse): VinResult {
        val obdResponse = OBDResponse.parse(response)

        for ((_, frameSet) in obdResponse.frameSets) {
            when (frameSet) {
                is OBDResponse.FrameSet.IncompleteMultiline -> {}
                is OBDResponse.FrameSet.InvalidMode -> {}
                is OBDResponse.FrameSet.Valid -> {
                    // A null result, meaning the set doesn't match the expected layout, skips to
                    // the next frame set.
                    val preferredResponse = tryReadMultilineMessage(
                        frameSet,
                        obdResponse.protocol
                    )?.utf8()?.uppercase() ?: continue
                    val vinTry = Vin(preferredResponse)
                    if(vinTry.isValid) {
                        return VinResult.Valid(vinTry)
                    }
                }
            }
        }


        // Otherwise join the messages of all valid frame sets
        val anyAttempt =
            obdResponse.frameSets
                .map { it.value }
                .filterIsInstance<OBDResponse.FrameSet.Valid>()
                .mapNotNull {
                    tryReadMultilineMessage(it, obdResponse.protocol)?.utf8()?.uppercase()
                }.fold("") { acc, add -> acc + add }

        // Fallback for VINs spread over several frame sets, which are concatenated in the map's
        // iteration order.
        val vin = Vin(anyAttempt)
        return if(vin.isValid) {
            VinResult.Valid(vin)
        } else {
            VinResult.InvalidResponse(false)
        }
    }

    private fun parseWithRebuild(response: DiagnosticInstructionResponse): VinResult {
        return parseNoRebuild(rebuilt(response))
    }

    // Rebuilds the frames using the expected frame length of the protocol.
    private fun rebuilt(response: DiagnosticInstructionResponse):DiagnosticInstructionResponse {
        // Only the frames are replaced in the copy; the protocol and other fields carry over
        // unchanged.
        val obdResponse = response.copy(frames = FrameRebuilder(response.protocol.toFrameLength()).getRebuilt(response.frames))

        return obdResponse
    }

    /**
     * Gives FrameRebuilder 24 for the CAN_29 protocols, 20 for CAN_11, and 22 for anything else.
     */
    private fun Protocol.toFrameLength(): Int {
        return when(this){
            Protocol.CAN_29_500,
            Protocol.CAN_29_250 -> 24
            Protocol.CAN_11_500,
            Protocol.CAN_11_250 -> 20
            else -> {
                22
            }
        }
    }



    private fun tryReadMultilineMessage(frameSet: OBDResponse.FrameSet.Valid, protocol: Protocol):ByteString?{
        // The protocol's isCAN flag picks the reader; each reader returns null when the frames
        // don't fit its layout.
        return if(protocol.isCAN) {
            tryReadMultilineMessageCAN(frameSet)
        } else {
            tryReadMultilineMessageNonCAN(frameSet)
        }
    }

    // Custom Vin parsing for a VIN split over five non CAN frames
    private fun tryReadMultilineMessageNonCAN(frameSet: OBDResponse.FrameSet.Valid):ByteString?{
        // Needs exactly five 7-byte frames, each starting with 'I' then 0x02. The first frame
        // gives up its first six bytes and the rest their first three, so 1 + 4 × 4 = 17 bytes are
        // joined in frame order.
        return if(frameSet.frames.size == 5
            && frameSet.frames.all { it.message.size == 7 }
            && frameSet.frames.all { it.message[0]=='I'.code.toByte() && it.message[1] == 0x02.toByte() } ) {
            frameSet.frames.mapIndexed { idx, frame ->
                frame.message.substring(if(idx == 0) 6 else 3)
            }.fold(Buffer()) { acc, data -> acc.apply { write(data) } }.readByteString()
        } else {
            null
        }
    }

    private fun tryReadMultilineMessageCAN(frameSet: OBDResponse.FrameSet.Valid): ByteString? {
        // Needs a three-frame multiline set whose first frame holds 0x14 0x49 0x02 0x01 at bytes 1
        // to 4. Frame sizes are not checked here.
        return if (
            frameSet.isMultiline
            && frameSet.frames.size == 3
            && frameSet.frames[0].message.substring(1, 5) == ByteString.of(0x14, 0x49, 0x02, 0x01)
        ) {
            // Frame 0 keeps its bytes from index 5 onward and later frames drop only their first
            // byte, joined in order.
            frameSet.frames.mapIndexed { idx, frame ->
                frame.message.substring(if (idx == 0) 5 else 1)
            }.fold(Buffer()) { acc, data -> acc.apply { write(data) } }.readByteString()
        } else {
            null
        }
    }
}
