package com.jalrirel.android.livegauges.livedata

/**
 * Divides the first decoded value by 1.28 and then subtracts 100, so 64 gives -50.0.
 */
internal object ModeOnePidConverter3 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return ModeOnePid.getDoublesFromByteArray(data)[0] / 1.28 - 100
    }
}
