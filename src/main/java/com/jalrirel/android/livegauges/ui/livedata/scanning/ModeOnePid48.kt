/*
 * Joins the first two converted values as A*256+B, so A=1, B=2 gives 258.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//48
object ModeOnePid48 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return (byteArray[0].toDouble() * 256) + byteArray[1].toDouble()
    }
}
