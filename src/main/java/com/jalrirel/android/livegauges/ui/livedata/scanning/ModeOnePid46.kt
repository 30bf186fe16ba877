/*
 * Returns A*100/255 from the first converted value; A=102 gives 40, A=0 gives 0.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//46
object ModeOnePid46 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return ((byteArray[0]*100/255).toDouble())
    }
}
