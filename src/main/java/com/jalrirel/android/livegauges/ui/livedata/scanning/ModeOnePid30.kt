/*
 * Maps the second decoded value as value times 100/128 minus 100, so 0 gives -100.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid30 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return (ModeOnePid.getDoublesFromByteArray(byteArray)[1] * 100f / 128f) - 100
    }
}
