package com.jalrirel.android.livegauges.livedata

/**
 * Divides the first decoded value by 200, so 10 gives 0.05.
 */
internal object ModeOnePidConverter21 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(data)[0] / 200.0
    }
}
