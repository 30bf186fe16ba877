/*
 * Multiplies the first decoded value by 100/255, so 255 gives 100 and 0 gives 0.
 */
package com.jalrirel.android.livegauges.livedata

object ModeOnePid69: (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray) : Double =
        ModeOnePid.getDoublesFromByteArray(byteArray)[0].times(100.0 / 255.0)

}
