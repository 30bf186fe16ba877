/*
 * Divides the first decoded value by 200, so an input of 180 returns 0.9.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid21 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return (ModeOnePid.getDoublesFromByteArray(byteArray)[0] / 200f)
    }
}
