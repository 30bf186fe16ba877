package com.jalrirel.android.livegauges.livedata

/**
 * Joins the first two decoded values as high and low parts (first*256 + second), so 1 and 2 give
 * 258.0.
 */
internal object ModeOnePidConverter31 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        with(ModeOnePid.getDoublesFromByteArray(data)) {
            return get(0) * 256 + get(1)
        }
    }
}
