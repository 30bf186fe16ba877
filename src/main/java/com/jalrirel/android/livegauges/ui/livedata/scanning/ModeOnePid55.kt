/*
 * Uses only the third and fourth converted values, C + D/256 - 128; C=126, D=128 gives -1.5.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//55
object ModeOnePid55 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return (byteArray[2]+(byteArray[3]/256)-128)
    }
}
