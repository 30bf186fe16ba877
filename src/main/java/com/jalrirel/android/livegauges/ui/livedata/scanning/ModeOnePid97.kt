/*
 * Offsets the first decoded value by -125, so 125 gives 0 and 0 gives -125.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid97 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray) = ModeOnePid.getDoublesFromByteArray(byteArray)[0] - 125.0
}
