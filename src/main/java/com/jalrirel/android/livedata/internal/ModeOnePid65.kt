/*
 * Joins A and B as 256A+B, then divides by 32768, so A=128, B=0 gives 1.0.
 */
package com.jalrirel.android.livedata.internal

object ModeOnePid65 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it).let { (A, B) ->
        ((256 * A) + B) * (1 / 32768.0)
    }
}
