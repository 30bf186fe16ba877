/*
 * Returns A*100/128 - 100 from the first converted value, so A=64 gives -50.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//44
object ModeOnePid44 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return (byteArray[0]*100/128-100)

    }
}
