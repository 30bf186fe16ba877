/*
 * Applies the same percentage formula as ModeOnePid1 to the first value, so 128 yields about 50.2.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

/**
 * Equation: A*100/255
 */
object ModeOnePid14 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return (ModeOnePid.getDoublesFromByteArray(byteArray)[0] * 100f) / 255f
    }
}
