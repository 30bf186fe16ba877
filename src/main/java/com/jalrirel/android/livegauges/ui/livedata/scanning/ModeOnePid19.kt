/*
 * Divides the first decoded value by 200, so an input of 150 returns 0.75.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid19 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return (ModeOnePid.getDoublesFromByteArray(byteArray)[0] / 200f)
    }
}
