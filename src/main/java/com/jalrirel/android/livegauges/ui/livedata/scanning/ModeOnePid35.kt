/*
 * Scales A*256+B, built from the first two converted values, by 3.0517578125e-05; A=128, B=0 gives
 * 1.0.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//35
object ModeOnePid35 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return (byteArray[0]*256.0 + byteArray[1])*3.0517578125e-05
    }
}
