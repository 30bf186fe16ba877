/*
 * Multiplies the first decoded value by 10; for example, 25 gives 250 and 0 gives 0.
 */
package com.jalrirel.android.livegauges.livedata

object ModeOnePid80: (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray) : Double =
        ModeOnePid.getDoublesFromByteArray(byteArray)[0].times(10)

}
