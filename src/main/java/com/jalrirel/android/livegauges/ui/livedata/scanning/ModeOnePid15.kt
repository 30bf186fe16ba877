/*
 * Divides the first decoded value by 200, so 200 returns 1.0 and 100 returns 0.5.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid15 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return (ModeOnePid.getDoublesFromByteArray(byteArray)[0] / 200f)
    }
}
