/*
 * Divides the first value by 1.28 and subtracts 100, so 64 gives -50 and 128 gives 0.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid3 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return (ModeOnePid.getDoublesFromByteArray(byteArray)[0] / 1.28) - 100
    }
}
