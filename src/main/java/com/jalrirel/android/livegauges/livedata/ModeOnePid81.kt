/*
 * Multiplies the first decoded value by 100, then divides by 255; for example, 51 gives 20.
 */
package com.jalrirel.android.livegauges.livedata

object ModeOnePid81: (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray) : Double =
        ModeOnePid.getDoublesFromByteArray(byteArray)[0].times(100.0).div(255.0)

}
