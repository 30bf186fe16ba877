package com.jalrirel.android.livedata.internal

/**
 * Destructures only A and computes A*200/256 - 100, so 192 gives 50.
 */
object ModeOnePid85 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it).let { (A) ->
        (A * (200.0 / 256.0)) - 100.0
    }
}
