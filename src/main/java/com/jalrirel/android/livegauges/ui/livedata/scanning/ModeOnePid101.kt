/*
 * Applies the same offset as ModeOnePid100 but reads the second value, so 200 gives 75.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid101 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(byteArray)[1] - 125
    }
}
