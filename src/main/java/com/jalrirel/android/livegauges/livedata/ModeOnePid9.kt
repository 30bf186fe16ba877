/*
 * Returns first×64 + second×0.25, which equals (256·first + second)/4, from the first two decoded
 * values; 1 and 4 give 65.
 */
package com.jalrirel.android.livegauges.livedata

object ModeOnePid9: (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray) : Double {
        val doubles = ModeOnePid.getDoublesFromByteArray(byteArray)
        val first = doubles[0]
        val second = doubles[1]
        return first.times(64).plus(second.times(0.25))
    }


}
