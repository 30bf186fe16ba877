/*
 * Uses the same formula as ModeOnePid61, A*25.6 + B*0.1 - 40, so A=2, B=0 gives 11.2.
 */
package com.jalrirel.android.livedata.internal

object ModeOnePid62 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it).let { (A, B) ->
        (A * 25.6) + (B * 0.1) - 40
    }
}
