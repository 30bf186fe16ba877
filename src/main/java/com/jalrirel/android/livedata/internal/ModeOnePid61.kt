/*
 * Turns the first two decoded values into A*25.6 + B*0.1 - 40, so A=1, B=10 gives -13.4.
 */
package com.jalrirel.android.livedata.internal

object ModeOnePid61 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it).let { (A, B) ->
        (A * 25.6) + (B * 0.1) - 40
    }
}
