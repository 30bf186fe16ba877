/*
 * Scales the first decoded value by 100/255, so 255 maps to 100 and 0 to 0.
 */
package com.jalrirel.android.livegauges.livedata

object ModeOnePid66: (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray) : Double =
        ModeOnePid.getDoublesFromByteArray(byteArray)[0].times(100.0 / 255.0)

}
