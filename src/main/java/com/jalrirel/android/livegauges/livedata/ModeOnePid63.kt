/*
 * Returns first×0.256 + second×0.001, which equals (256·first + second)/1000; values 1 and 0 give
 * 0.256.
 */
package com.jalrirel.android.livegauges.livedata

object ModeOnePid63: (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray) : Double {
        val doubles = ModeOnePid.getDoublesFromByteArray(byteArray)
        val first = doubles[0]
        val second = doubles[1]
        return first.times(0.256).plus(second.times(0.001))
    }

}
