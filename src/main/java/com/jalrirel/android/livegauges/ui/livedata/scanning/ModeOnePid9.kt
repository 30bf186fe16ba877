/*
 * Weights the first decoded value by 64 and the second by 0.25, so 1 and 4 give 65.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid9 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray) = ModeOnePid.getDoublesFromByteArray(byteArray).run { this[0] * 64.0 + this[1] * 0.25 }
}
