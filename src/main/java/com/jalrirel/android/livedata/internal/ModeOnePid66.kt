/*
 * Scales the first decoded value by 100/255, so 51 gives 20.
 */
package com.jalrirel.android.livedata.internal

object ModeOnePid66 : ((ByteArray) -> Double) by {
    ModeOnePid.getDoublesFromByteArray(it)[0] * (100 / 255.0)
}
