package com.jalrirel.android.obdii.models

import com.squareup.moshi.JsonClass

/**
 * One module's answer to a trouble code request.
 */
sealed class DtcResult {
    object Invalid : DtcResult()

    data class Valid(val codes: List<DtcCode>) : DtcResult()

    fun hasCodes(): Boolean = (this as? Valid)?.codes?.isNotEmpty() == true

    /**
     * A trouble code such as "P0301". Kept as JSON in the background scans' upload queue.
     */
    @JsonClass(generateAdapter = true)
    data class DtcCode(val value: String) {
        companion object {
            private val SYSTEMS = charArrayOf('P', 'C', 'B', 'U')

            /** Two zero bytes are padding, not a code. */
            val INVALID = DtcCode("P0000")

            /**
             * The top two bits of the first byte give the system, the next two the first digit,
             * and the remaining twelve bits the last three hex digits.
             */
            fun decode(bytes: ByteArray): DtcCode {
                val a = bytes[0].toInt() and 0xFF
                val b = bytes[1].toInt() and 0xFF
                return DtcCode(
                    SYSTEMS[a shr 6].toString() + ((a shr 4) and 3) +
                        "%X%02X".format(a and 0x0F, b)
                )
            }
        }
    }
}
