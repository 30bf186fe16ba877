/*
 * Triples the first decoded value; for example, 85 gives 255 and 0 gives 0.
 */
package com.jalrirel.android.livegauges.livedata

object ModeOnePid7: (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray) : Double =
        ModeOnePid.getDoublesFromByteArray(byteArray)[0].times(3)

}
