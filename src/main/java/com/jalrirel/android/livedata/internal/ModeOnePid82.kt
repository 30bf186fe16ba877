package com.jalrirel.android.livedata.internal

/**
 * Divides 256A+B by 200 in double arithmetic, so A=1, B=144 gives 2.0.
 */
object ModeOnePid82 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it).let { (A, B) ->
        ((256 * A) + B) / 200
    }
}
