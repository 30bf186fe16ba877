/*
 * Returns A*100/255 from the first converted value in floating point; A=51 gives 20.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//45
object ModeOnePid45 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return ((byteArray[0]*100/255).toDouble())
    }
}
