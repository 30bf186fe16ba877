/*
 * Returns A/1.28 - 100 from the first converted value; A=0 gives -100, A=255 about 99.2.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//05
object ModeOnePid5 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return (byteArray[0]/1.28 - 100.0)
    }
}
