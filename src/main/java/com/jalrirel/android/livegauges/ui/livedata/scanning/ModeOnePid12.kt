/*
 * Subtracts 40 from the first decoded value, so 40 gives 0 and 255 gives 215.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid12 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(byteArray)[0] - 40
    }
}
