/*
 * Computes C + D/256 - 128 from the third and fourth converted values; C=127, D=64 gives -0.75.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//53
object ModeOnePid53 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return (byteArray[2]+(byteArray[3]/256)-128)
    }
}
