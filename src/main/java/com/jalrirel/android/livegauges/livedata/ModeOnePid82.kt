/*
 * Returns (256·first + second)/200 from the first two decoded values; 1 and 144 give 400/200 = 2.
 */
package com.jalrirel.android.livegauges.livedata

object ModeOnePid82: (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray) : Double {
        val doubles = ModeOnePid.getDoublesFromByteArray(byteArray)
        return (256).times(doubles[0]).plus(doubles[1]).div(200)
    }

}
