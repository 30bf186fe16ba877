package com.jalrirel.android.livegauges.livedata

/**
 * Joins the first two decoded values as first*256 + second and then scales by 0.079, so 1 and 0
 * give 20.224.
 */
internal object ModeOnePidConverter33 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        with(ModeOnePid.getDoublesFromByteArray(data)) {
            return (get(0) * 256 + get(1)) * 0.079
        }
    }
}
