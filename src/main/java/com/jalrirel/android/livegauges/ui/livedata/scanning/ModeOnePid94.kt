/*
 * Offsets the first decoded value by -40, so 0 gives -40 and 100 gives 60.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid94 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray) = ModeOnePid.getDoublesFromByteArray(byteArray)[0] - 40
}
