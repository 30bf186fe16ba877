package com.jalrirel.android.livegauges.livedata

/**
 * Divides the first decoded value by 200, so 40 gives 0.2.
 */
internal object ModeOnePidConverter20 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(data)[0] / 200.0
    }
}
