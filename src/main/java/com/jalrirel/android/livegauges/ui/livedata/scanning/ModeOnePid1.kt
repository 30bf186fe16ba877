/*
 * Scales the first decoded value to a percentage: 255 gives 100, 51 gives 20.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

/**
 * Equation: A*100/255
 */
object ModeOnePid1 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return (ModeOnePid.getDoublesFromByteArray(byteArray)[0] * 100f) / 255f
    }
}
