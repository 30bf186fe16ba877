/*
 * Divides the first decoded value by 200, so an input of 20 returns 0.1.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid18 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return (ModeOnePid.getDoublesFromByteArray(byteArray)[0] / 200f)
    }
}
