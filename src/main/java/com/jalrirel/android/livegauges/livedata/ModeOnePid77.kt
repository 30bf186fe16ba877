/*
 * Returns the second decoded value (index 1) unchanged; the values before and after it are
 * ignored.
 */
package com.jalrirel.android.livegauges.livedata

object ModeOnePid77: (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray) : Double =
        ModeOnePid
            .getDoublesFromByteArray(byteArray)[1]

}
