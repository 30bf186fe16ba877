/*
 * Turns a diagnostic instruction response into frames grouped by sender address, and classes each
 * group as valid, wrong-mode, or an incomplete multiline reply. parse wraps the raw frames in
 * OBDFrame, sets size-invalid frames aside, groups the rest by address and sends each group down
 * the CAN or non-CAN path. The CAN path first tries single-line matching and falls back to
 * reassembling multiline frames by their index byte.
 */
package com.jalrirel.android.obdii.clientsideparsing

import com.jalrirel.android.obdii.instructions.DiagnosticInstructionResponse
import com.jalrirel.android.obdii.instructions.GenericOBDIIDiagnosticInstruction
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.Mode

data class OBDResponse(
    val protocol: Protocol,
    val frameSets: Map<Address, FrameSet>,
    val invalidFrames: List<OBDFrame>
) {
    sealed class FrameSet {
        data class Valid(val frames: List<OBDFrame>, val isMultiline: Boolean): FrameSet()
        data class InvalidMode(val frames: List<OBDFrame>, val expectedMode: Mode, val actualMode: Mode): FrameSet()
        data class IncompleteMultiline(
            val frames: List<OBDFrame>,
            val expectedLength: Int?,
            val actualLength: Int,
            val missingFrameIndex: Byte
        ): FrameSet()
    }

    companion object {

        fun parse(response: DiagnosticInstructionResponse): OBDResponse {

            // Throws ClassCastException if the instruction is any other type; its mode is needed
            // to derive the expected response mode.
            val instruction = response.instruction as GenericOBDIIDiagnosticInstruction

            val frames = response.frames.map { OBDFrame(it, response.protocol) }.toList()

            // Size-invalid frames are reported separately and take no part in grouping.
            val invalidFrames = frames.filter { !it.isValid }

            val validFrames = frames.filter { it.isValid }
            if (validFrames.isEmpty()) {
                return OBDResponse(response.protocol, emptyMap(), invalidFrames)
            }

            val framesByAddress = validFrames.groupBy { it.address }

            val frameSets = framesByAddress.mapValues { (_, frames) ->
                // Responses carry the requested mode plus 0x40
                val expectedResponseMode = Mode((instruction.mode.value + 0x40).toByte())
                when {
                    response.protocol.isCAN -> parseCANFrameGroup(expectedResponseMode, frames)
                    else -> parseNonCANFrameGroup(expectedResponseMode, frames)
                }
            }

            return OBDResponse(response.protocol, frameSets, invalidFrames)
        }

        private fun parseNonCANFrameGroup(expectedMode: Mode, frames: List<OBDFrame>): FrameSet {
            // Non-CAN frames carry the mode in the first message byte; frames with other modes are
            // dropped from the group.
            val validFrames = frames.filter { Mode(it.message[0]) == expectedMode }

            if (validFrames.isEmpty()) return FrameSet.InvalidMode(frames, expectedMode, Mode(frames[0].message[0]))
            return FrameSet.Valid(validFrames, isMultiline = false)
        }

        private fun parseCANFrameGroup(expectedMode: Mode, frames: List<OBDFrame>): FrameSet {
            return parseSinglelineCANFrameGroup(expectedMode, frames)
                ?: parseMultilineCANFrameGroup(expectedMode, frames)
        }

        private fun parseSinglelineCANFrameGroup(expectedMode: Mode, frames: List<OBDFrame>): FrameSet? {
            //Single line detection
            if (frames.size == 1) {
                // CAN frames carry the mode after one leading byte.
                val mode = Mode(frames[0].message[1])
                if (mode == expectedMode) {
                    return FrameSet.Valid(frames, isMultiline = false)
                } else {
                    return FrameSet.InvalidMode(frames, expectedMode, mode)
                }
            } else {
                // A multi-frame group returns null when no frame matches here, which hands it to
                // the multiline parser.
                val validSinglelineFrames = frames.filter { Mode(it.message[1]) == expectedMode }
                if (validSinglelineFrames.isNotEmpty()) {
                    return FrameSet.Valid(validSinglelineFrames, isMultiline = false)
                }
            }
            return null
        }

        // The first frame has index 0x10, the following frames 0x21, 0x22, ...
        private fun parseMultilineCANFrameGroup(expectedMode: Mode, frames: List<OBDFrame>): FrameSet {
            // Keyed by the leading index byte; when indices repeat, only the first frame is kept.
            val framesByIndex = frames.groupBy { it.message[0].toInt() }.mapValues { (_, group) ->
                group.firstOrNull() ?: return FrameSet.IncompleteMultiline(frames, null, 0, 0x10)
            }

            var totalLength = 0
            for (frame in framesByIndex.values) {
                totalLength += frame.message.size - 1
            }
            // Counts payload bytes: each frame drops its index byte, and the first frame also
            // drops its length byte, e.g. a 7-byte 0x10 frame plus an 8-byte 0x21 frame give 6 + 7
            // - 1 = 12.
            val expectedFrameCount = totalLength - 1

            val firstFrame = framesByIndex[0x10] ?: return FrameSet.IncompleteMultiline(frames, null, totalLength, 0x10)
            // Masking reads the length byte as unsigned, 0 to 255.
            val expectedResponseLength = firstFrame.message[1].toInt() and 0xFF
            val responseMode = Mode(firstFrame.message[2])
            if (expectedMode != responseMode) return FrameSet.InvalidMode(frames, expectedMode, responseMode)
            // Checks 0x21 up to 0x20 plus the number of follow-on frames; frames 0x10, 0x21, 0x23
            // report 0x22 as missing.
            for (index in 1 until framesByIndex.size) {
                val frameIndex = index + 0x20
                if (framesByIndex[frameIndex] == null) {
                    return FrameSet.IncompleteMultiline(frames, expectedResponseLength, expectedFrameCount, (frameIndex).toByte())
                }
            }

            if (expectedFrameCount < expectedResponseLength) {
                // All indices are present but there are too few bytes, so the next index is named,
                // e.g. 0x22 after 0x10 and 0x21.
                val missingFrameIndex = 0x20 + framesByIndex.size
                return FrameSet.IncompleteMultiline(frames, expectedResponseLength, expectedFrameCount, missingFrameIndex.toByte())
            }

            // Sorting by index puts 0x10 first, then the following frames in order.
            val flattenFramesList = framesByIndex
                .entries
                .sortedBy { it.key }
                .map { it.value }

            return FrameSet.Valid(flattenFramesList, isMultiline = true)
        }
    }
}
