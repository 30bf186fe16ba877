/*
 * Returns A*100/255 from the first converted value, divided in floating point; A=255 gives 100.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//43
object ModeOnePid43 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return ((byteArray[0]*100/255).toDouble())
    }
}
