/*
 * Returns A/1.28 - 100 from the first converted value, so A=128 gives 0 and A=0 gives -100.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//04
object ModeOnePid4 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return (byteArray[0]/1.28 - 100.0)
    }
}
