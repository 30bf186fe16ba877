/*
 * Hands back the first decoded value unchanged, with no offset or scaling applied.
 */
package com.jalrirel.android.livegauges.livedata

internal object ModeOnePid50 : Function1<ByteArray, Double> {
    override fun invoke(byteArray: ByteArray): Double {
        val (a) = ModeOnePid.getDoublesFromByteArray(byteArray)
        return a
    }
}
