/*
 * Computes (A*256+B)*0.079 from the first two values of ModeOnePid.getDoublesFromByteArray; A=1,
 * B=0 gives 20.224.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//33
object ModeOnePid33 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return (byteArray[0]*256.0 + byteArray[1])*0.079
    }
}
