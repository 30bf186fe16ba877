/*
 * Returns the first converted value as is; A=7 gives 7.0, and later values are ignored.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//50
object ModeOnePid50 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return (byteArray[0])
    }
}
