/*
 * Uses only the third and fourth converted values, C + D/256 - 128; C=128, D=255 gives 0.99609375.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

//58
object ModeOnePid58 : (ByteArray)  -> Double{
    override fun invoke(p1: ByteArray): Double {
        val byteArray = ModeOnePid.getDoublesFromByteArray(p1)
        return (byteArray[2]+(byteArray[3]/256)-128)
    }
}
