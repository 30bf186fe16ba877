/*
 * Combines the first two decoded values as 256·first + second, then divides by 32768; 128 and 0
 * give 1.
 */
package com.jalrirel.android.livegauges.livedata

object ModeOnePid65: (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray) : Double {
        val doubles = ModeOnePid.getDoublesFromByteArray(byteArray)
        return (256).times(doubles[0]).plus(doubles[1]).times(1.0/32768.0)
    }

}
