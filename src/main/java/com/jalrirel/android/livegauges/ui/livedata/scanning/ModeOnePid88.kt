/*
 * Scales the second decoded value by 0.78125 and subtracts 100, so 0 gives -100.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid88 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray) = 0.78125 * ModeOnePid.getDoublesFromByteArray(byteArray)[1] - 100.0
}
