package com.jalrirel.android.livegauges.livedata

/**
 * Ignores the first decoded value and maps the second as value*100/128 - 100, so 64 gives -50.0.
 */
internal object ModeOnePidConverter24 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return (ModeOnePid.getDoublesFromByteArray(data)[1]) * 100 / 128.0 - 100
    }
}
