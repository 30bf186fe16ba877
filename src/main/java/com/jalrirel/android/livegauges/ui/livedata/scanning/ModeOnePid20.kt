/*
 * Divides the first decoded value by 200, so an input of 10 returns 0.05.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid20 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return (ModeOnePid.getDoublesFromByteArray(byteArray)[0] / 200f)
    }
}
