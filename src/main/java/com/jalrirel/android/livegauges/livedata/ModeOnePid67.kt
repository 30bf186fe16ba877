/*
 * Subtracts 40 from the first decoded value, so 40 gives 0 and 0 gives −40.
 */
package com.jalrirel.android.livegauges.livedata

object ModeOnePid67: (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray) : Double =
        ModeOnePid.getDoublesFromByteArray(byteArray)[0].minus(40.0)

}
