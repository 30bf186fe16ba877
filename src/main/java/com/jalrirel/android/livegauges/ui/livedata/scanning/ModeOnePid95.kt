/*
 * Combines the first two decoded values as 256 times the first plus the second, then divides by
 * 128 and subtracts 210, so 105 and 0 give 0.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid95 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray) = (ModeOnePid.getDoublesFromByteArray(byteArray).run { 256.0 * this[0] + this[1] }) / 128.0 - 210
}
