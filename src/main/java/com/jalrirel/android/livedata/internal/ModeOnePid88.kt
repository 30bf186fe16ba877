package com.jalrirel.android.livedata.internal

/**
 * Uses the second value only, B*200/256 - 100, so B=128 gives 0.
 */
object ModeOnePid88 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it).let { (_,B) ->
        (B * (200.0 / 256.0)) - 100.0
    }
}
