/*
 * Returns (A*256+B)/4 from the first two converted values in floating point; A=1, B=0 gives 64.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//49
object ModeOnePid49 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return ((byteArray[0].toDouble() * 256) + byteArray[1].toDouble())/4
    }
}
