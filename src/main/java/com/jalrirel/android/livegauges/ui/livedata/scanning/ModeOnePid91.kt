/*
 * Weights the first decoded value by 2560 and the second by 10, so 1 and 1 give 2570.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid91 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray) = ModeOnePid.getDoublesFromByteArray(byteArray).run { this[0] * 2560.0 + this[1] * 10.0 }
}
