/*
 * Divides the first decoded value by 200, so an input of 40 returns 0.2.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid22 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return (ModeOnePid.getDoublesFromByteArray(byteArray)[0] / 200f)
    }
}
