/*
 * Combines the first two converted values as (A*256+B)*10, so A=0, B=5 gives 50.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//34
object ModeOnePid34 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return (byteArray[0]*256.0 + byteArray[1]) * 10
    }
}
