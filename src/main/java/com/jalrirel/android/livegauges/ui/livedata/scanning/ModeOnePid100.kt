/*
 * Subtracts 125 from the first decoded value, so 125 gives 0 and 0 gives -125.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid100 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(byteArray)[0] - 125
    }
}
