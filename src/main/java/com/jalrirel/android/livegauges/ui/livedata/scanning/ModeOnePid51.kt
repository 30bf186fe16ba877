/*
 * Reads only the third and fourth converted values as C + D/256 - 128; C=128, D=128 gives 0.5.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//51
object ModeOnePid51 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return (byteArray[2]+(byteArray[3]/256)-128)
    }
}
