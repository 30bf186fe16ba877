/*
 * Maps the second decoded value linearly: 128 gives 0, 0 gives -100, and 255 gives about 99.2.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid23 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return (ModeOnePid.getDoublesFromByteArray(byteArray)[1] * 100f / 128f) - 100
    }
}
