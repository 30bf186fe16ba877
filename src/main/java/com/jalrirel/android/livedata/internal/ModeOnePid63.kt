/*
 * Computes A*0.256 + B*0.001 from the first two values, so A=1, B=4 gives 0.26.
 */
package com.jalrirel.android.livedata.internal

object ModeOnePid63 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it).let { (A, B) ->
        (A * 0.256) + (B * 0.001)
    }
}
