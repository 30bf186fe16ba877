/*
 * Combines the first two decoded values as 256 times the first plus the second, then divides by
 * 20, so 1 and 0 give 12.8.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid96 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray) = ModeOnePid.getDoublesFromByteArray(byteArray).run { (256.0 * this[0] + this[1]) / 20.0 }
}
