/*
 * Combines the first two decoded values as 256 times the first plus the second, so 1 and 2 give
 * 258.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid99 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray) = ModeOnePid.getDoublesFromByteArray(byteArray).run { 256.0 * this[0] + this[1] }
}
