package com.jalrirel.android.livegauges.livedata

/**
 * Divides the first decoded value by 200, so 2 gives 0.01.
 */
internal object ModeOnePidConverter22 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(data)[0] / 200.0
    }
}
