/*
 * Passes the first decoded value through unchanged, applying no scaling or offset of any kind.
 */
package com.jalrirel.android.livegauges.livedata

object ModeOnePid8: (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray) : Double =
        ModeOnePid
            .getDoublesFromByteArray(byteArray)[0]

}
