/*
 * Reads exactly two data bytes as an unsigned big-endian 16-bit value, so bytes 0x01 0x02 give
 * 258.
 */
package com.jalrirel.android.obdii.parsers

object DistanceParser : ParsedResponsePidParser<Int>() {
    override val expectedDataSize = 2..2
    override fun parseDataBytes(bytes: ByteArray): Int = toInt(bytes[0], bytes[1])
    private fun toInt(a: Byte, b: Byte): Int {
        // can range from 0 to 0xffff (0..65535 decimal)
        return ((a.toInt() and 255) shl 8) + (b.toInt() and 255)
    }
}
