/*
 * Returns first×25.6 + second×0.1 − 40 from ModeOnePid.getDoublesFromByteArray, i.e. (256·first +
 * second)/10 − 40; 1 and 10 give −13.4.
 */
package com.jalrirel.android.livegauges.livedata

object ModeOnePid62: (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray) : Double {
        val doubles = ModeOnePid.getDoublesFromByteArray(byteArray)
        val first = doubles[0]
        val second = doubles[1]
        return first.times(25.6).plus(second.times(0.1)).minus(40.0)
    }

}
