/*
 * Subtracts 125 from the fourth decoded value, so an input of 130 returns 5.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid103 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(byteArray)[3] - 125
    }
}
