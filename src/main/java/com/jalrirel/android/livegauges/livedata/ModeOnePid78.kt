/*
 * Returns the third decoded value (index 2) unchanged; the values before and after it are ignored.
 */
package com.jalrirel.android.livegauges.livedata

object ModeOnePid78: (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray) : Double =
        ModeOnePid
            .getDoublesFromByteArray(byteArray)[2]

}
