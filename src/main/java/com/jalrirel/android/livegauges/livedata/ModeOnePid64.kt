/*
 * Combines the first two decoded values as 256·first + second, then scales by 100/255; 0 and 255
 * give 100.
 */
package com.jalrirel.android.livegauges.livedata

object ModeOnePid64: (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray) : Double {
        val doubles = ModeOnePid.getDoublesFromByteArray(byteArray)
        return (256).times(doubles[0]).plus(doubles[1]).times(100.0/255.0)
    }

}
