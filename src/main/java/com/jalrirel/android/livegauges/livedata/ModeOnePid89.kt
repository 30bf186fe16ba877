/*
 * Maps the first decoded value as value×100/128 − 100; for example, 192 gives 50.
 */
package com.jalrirel.android.livegauges.livedata

object ModeOnePid89 : (ByteArray) -> Double {

    override fun invoke(byteArray: ByteArray): Double =
        ModeOnePid.getDoublesFromByteArray(byteArray)[0].times(100.0 / 128.0).minus(100)

}
