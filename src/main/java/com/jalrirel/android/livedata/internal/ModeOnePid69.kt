package com.jalrirel.android.livedata.internal

/**
 * Multiplies the first decoded value by 100/255, so 102 gives 40.
 */
object ModeOnePid69 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it)[0] * (100 / 255.0)
}
