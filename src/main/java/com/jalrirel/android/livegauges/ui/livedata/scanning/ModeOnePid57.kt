/*
 * Reads the third and fourth converted values as C + D/256 - 128; C=0, D=0 gives -128.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//57
object ModeOnePid57 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return (byteArray[2]+(byteArray[3]/256)-128)
    }
}
