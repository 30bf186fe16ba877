/*
 * Uses the same formula as ModeOnePid31, first times 256 plus second, so 2 and 0 give 512.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid32 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        val doublesFromByteArray = ModeOnePid.getDoublesFromByteArray(byteArray)
        return doublesFromByteArray[0] * 256 + doublesFromByteArray[1] * 1
    }
}
