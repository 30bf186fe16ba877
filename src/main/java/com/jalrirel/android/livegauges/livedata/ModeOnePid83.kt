/*
 * Maps the first decoded value as value×100/128 − 100, so 0 gives −100 and 128 gives 0.
 */
package com.jalrirel.android.livegauges.livedata

object ModeOnePid83: (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray) : Double =
        ModeOnePid.getDoublesFromByteArray(byteArray)[0].times(100.0 / 128.0).minus(100)

}
