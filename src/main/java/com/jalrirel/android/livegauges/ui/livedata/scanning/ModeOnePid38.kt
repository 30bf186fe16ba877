/*
 * Scales A*256+B from the first two converted values by 3.0517578125e-05; A=0, B=0 gives 0.0.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//38
object ModeOnePid38 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return (byteArray[0]*256.0 + byteArray[1])*3.0517578125e-05
    }
}
