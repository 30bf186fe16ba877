package com.jalrirel.android.livedata.internal

/**
 * Applies A*200/256 - 100 to the first value, so 160 gives 25.
 */
object ModeOnePid87 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it).let { (A) ->
        (A * (200.0 / 256.0)) - 100.0
    }
}
