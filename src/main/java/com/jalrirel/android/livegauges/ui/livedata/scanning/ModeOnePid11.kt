/*
 * Halves the first decoded value and then subtracts 64, so 128 gives 0 and 0 gives -64.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid11 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return (ModeOnePid.getDoublesFromByteArray(byteArray)[0] / 2f) - 64f
    }

}
