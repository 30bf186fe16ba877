/*
 * Returns the first value from ModeOnePid.getDoublesFromByteArray unchanged, with no scaling or
 * offset.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid10 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(byteArray)[0]
    }

}
