/*
 * Joins A and B as 256A+B, then scales by 100/255, so A=0, B=255 gives 100.
 */
package com.jalrirel.android.livedata.internal

object ModeOnePid64 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it).let { (A, B) ->
        ((256 * A) + B) * (100 / 255.0)
    }
}
