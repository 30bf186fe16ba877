package com.jalrirel.android.livegauges.livedata

/**
 * Joins the first two decoded values as first*256 + second and then multiplies by 10, so 1 and 0
 * give 2560.0.
 */
internal object ModeOnePidConverter34 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        with(ModeOnePid.getDoublesFromByteArray(data)) {
            return (get(0) * 256 + get(1)) * 10
        }
    }
}
