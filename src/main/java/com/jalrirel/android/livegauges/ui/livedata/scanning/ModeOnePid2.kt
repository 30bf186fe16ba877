/*
 * Subtracts 40.0 from the first decoded value, as ModeOnePid12 does, so 100 gives 60.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid2 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(byteArray)[0] - 40.0
    }
}
