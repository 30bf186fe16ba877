package com.jalrirel.android.livedata.internal

/**
 * Ignores A and computes B*200/256 - 100, so B=64 gives -50.
 */
object ModeOnePid86 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it).let { (_,B) ->
        (B * (200.0 / 256.0)) - 100.0
    }
}
