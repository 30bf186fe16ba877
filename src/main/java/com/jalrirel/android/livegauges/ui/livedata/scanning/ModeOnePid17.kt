/*
 * Divides the first decoded value by 200, so 0 returns 0.0 and 255 returns 1.275.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid17 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return (ModeOnePid.getDoublesFromByteArray(byteArray)[0] / 200f)
    }
}
