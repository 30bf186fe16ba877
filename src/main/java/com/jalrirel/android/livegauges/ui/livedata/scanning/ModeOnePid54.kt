/*
 * Reads the third and fourth converted values as C + D/256 - 128; C=130, D=192 gives 2.75.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//54
object ModeOnePid54 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return (byteArray[2]+(byteArray[3]/256)-128)
    }
}
