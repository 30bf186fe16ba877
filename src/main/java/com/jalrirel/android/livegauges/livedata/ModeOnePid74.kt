/*
 * Returns 256·first + second from the first two decoded values, with no scaling; 1 and 2 give 258.
 */
package com.jalrirel.android.livegauges.livedata

object ModeOnePid74: (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray) : Double {
        val doubles = ModeOnePid.getDoublesFromByteArray(byteArray)
        return (256).times(doubles[0]).plus(doubles[1])
    }

}
