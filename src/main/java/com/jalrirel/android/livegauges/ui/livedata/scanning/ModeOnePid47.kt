/*
 * Returns the first converted value unchanged, so A=42 yields 42.0; later values are ignored.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//47
object ModeOnePid47 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return (byteArray[0])
    }
}
