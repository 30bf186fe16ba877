/*
 * Subtracts 125 from the fifth decoded value, so 250 returns 125 and 0 returns -125.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid104 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(byteArray)[4] - 125
    }
}
