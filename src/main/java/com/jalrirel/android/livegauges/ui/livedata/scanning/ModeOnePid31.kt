/*
 * Joins the first two decoded values as first times 256 plus second, so 1 and 44 give 300.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid31 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        val doublesFromByteArray = ModeOnePid.getDoublesFromByteArray(byteArray)
        return doublesFromByteArray[0] * 256 + doublesFromByteArray[1] * 1
    }
}
