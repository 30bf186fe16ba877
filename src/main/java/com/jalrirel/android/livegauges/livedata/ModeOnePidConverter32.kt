package com.jalrirel.android.livegauges.livedata

/**
 * Joins the first two decoded values as first*256 + second, so 0 and 255 give 255.0 and 1 and 0
 * give 256.0.
 */
internal object ModeOnePidConverter32 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        with(ModeOnePid.getDoublesFromByteArray(data)) {
            return get(0) * 256 + get(1)
        }
    }
}
