package com.jalrirel.android.livedata.internal

/**
 * Computes A*64 + B*0.25 from the first two values, so A=2, B=8 gives 130.
 */
object ModeOnePid9 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it).let { (A, B) ->
        (A * 64) + (B * 0.25)
    }
}
