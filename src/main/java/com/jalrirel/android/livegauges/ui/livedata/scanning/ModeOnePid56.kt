/*
 * Computes C + D/256 - 128 from the third and fourth converted values; C=128, D=0 gives 0.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//56
object ModeOnePid56 : (ByteArray) -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return (byteArray[2]+(byteArray[3]/256)-128)
    }
}
