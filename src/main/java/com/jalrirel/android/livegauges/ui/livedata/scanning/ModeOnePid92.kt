/*
 * Maps the first decoded value linearly onto 0 to 100, so 255 gives 100.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid92 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray) = 100.0 / 255.0 * ModeOnePid.getDoublesFromByteArray(byteArray)[0]
}
