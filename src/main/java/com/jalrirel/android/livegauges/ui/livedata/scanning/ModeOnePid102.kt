/*
 * Subtracts 125 from the third decoded value, and indexing throws if fewer than three exist.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid102 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(byteArray)[2] - 125
    }
}
