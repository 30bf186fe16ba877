/*
 * Decodes trouble-code responses into a DtcResult per address. BaseParser picks a decoder by
 * protocol and multiline state, and each decoder cuts frame payloads into two-byte codes and drops
 * those that decode to INVALID. If no address yields Valid, parse re-cuts the raw frames to a
 * per-protocol length with FrameRebuilder and runs BaseParser again on that copy.
 */
package com.jalrirel.android.obdii.parsers

import com.jalrirel.android.obdii.clientsideparsing.OBDFrame
import com.jalrirel.android.obdii.clientsideparsing.OBDResponse
import com.jalrirel.android.obdii.instructions.DiagnosticInstructionResponse
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.DtcResult
import okio.Buffer
import okio.ByteString

class DtcParser : Parser<Map<Address, DtcResult>> {
  object BaseParser : Parser<Map<Address, DtcResult>> {
    override fun parse(response: DiagnosticInstructionResponse): Map<Address, DtcResult> {
      val frames = OBDResponse.parse(response).frameSets
      return frames.mapValues { (_, frameSet) ->
        when (frameSet) {
          is OBDResponse.FrameSet.InvalidMode -> DtcResult.Invalid
          is OBDResponse.FrameSet.IncompleteMultiline -> DtcResult.Invalid
          is OBDResponse.FrameSet.Valid -> {
            if (!response.protocol.isCAN) {
              parseNonCAN(frameSet.frames)
            } else if (frameSet.isMultiline) {
              parseMultilineCAN(frameSet.frames)
            } else {
              parseSinglelineCAN(frameSet.frames)
            }
          }
        }
      }
    }

    /**
     * Pairs bytes from startIndex up to count and drops an odd trailing byte, so size 7 from index
     * 1 yields pairs at 1, 3 and 5.
     */
    private fun ByteString.pairs(
      startIndex: Int = 0,
      count: Int = size
    ): List<ByteArray> = (startIndex..<(count - (count - startIndex) % 2) step 2)
      .map { i -> this.substring(i, i + 2).toByteArray() }

    private fun parseMultilineCAN(frames: List<OBDFrame>): DtcResult {
      // The lambda's return leaves the function with Invalid instead of letting check throw.
      check(frames.all { it.message.size == 8 }) {
        return DtcResult.Invalid
      }
      // The count sits at index 3 of the first frame, whose codes start at index 4, while later
      // frames skip only byte 0, and the count trims trailing padding pairs.
      val dtcCount = frames[0].message[3]
      return toDtcs(
        Buffer().apply {
          frames.mapIndexed { i, frame ->
            frame.message.substring(if (i == 0) 4 else 1)
          }.forEach(this::write)
        }.run {
          readByteString(size)
        }.pairs()
          .take(dtcCount.toInt() and 0xFF))
    }

    private fun parseNonCAN(frames: List<OBDFrame>): DtcResult {
      // A seven-byte frame minus its first byte gives three codes.
      check(frames.all { it.message.size == 7 }) {
        return DtcResult.Invalid
      }
      return toDtcs(frames.map { frame ->
        frame.message.pairs(startIndex = 1)
      }.flatten())
    }

    private fun parseSinglelineCAN(frames: List<OBDFrame>): DtcResult {
      check(frames.all { it.message.size >= 3 }) {
        return DtcResult.Invalid
      }
      return toDtcs(frames.map { frame ->
        val dtcCount = frame.message[2]
        // Each frame holds its own count at index 2, read unsigned, with its codes starting at
        // index 3.
        frame.message.pairs(startIndex = 3).take(dtcCount.toInt() and 0xFF)
      }.flatten())
    }

    private fun toDtcs(dtcBytes: List<ByteArray>): DtcResult.Valid = DtcResult.Valid(
      dtcBytes.map { bytes ->
        DtcResult.DtcCode.decode(bytes)
      }.minus(setOf(DtcResult.DtcCode.INVALID))
    )
  }

  override fun parse(response: DiagnosticInstructionResponse): Map<Address, DtcResult> {
    val parsedResponse = base.parse(response)
    if (parsedResponse.hasValidResponses()) return parsedResponse
    // The fallback also runs when BaseParser returned an empty map.
    return endlineError.parse(response)
  }

  private val base get() = BaseParser
  /**
   * A new instance is made on each access.
   */
  private val endlineError get() = EndlineErrorParser()

  private fun Map<Address, DtcResult>.hasValidResponses(): Boolean {
    if (isEmpty()) return false
    return any { it.value is DtcResult.Valid }
  }

  class EndlineErrorParser : Parser<Map<Address, DtcResult>> {
    override fun parse(response: DiagnosticInstructionResponse): Map<Address, DtcResult> =
      with(response) {
        BaseParser.parse(
          copy(
            frames = FrameRebuilder(newFrameLength = protocol.toDtcFrameLength()).getRebuilt(frames),
          )
        )
      }

    /**
     * Lengths count hex characters, since FrameRebuilder slices the hex string of the joined
     * frames.
     */
    private fun Protocol.toDtcFrameLength(): Int = when (this) {
      Protocol.J1850_PWM,
      Protocol.J1850_VPW -> 22

      Protocol.CAN_11_500,
      Protocol.CAN_11_250 -> 19

      Protocol.CAN_29_500,
      Protocol.CAN_29_250 -> 24

      Protocol.ISO_9141_2,
      Protocol.ISO_14230_4_KWP,
      Protocol.ISO_14230_4_KWP_FAST -> 22
    }
  }
}
