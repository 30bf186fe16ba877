/*
 * Returns the fourth decoded value (index 3) multiplied by 10; for example, 7 gives 70.
 */
package com.jalrirel.android.livegauges.livedata

object ModeOnePid79: (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray) : Double =
        ModeOnePid
            .getDoublesFromByteArray(byteArray)[3]
            .times(10)

}
