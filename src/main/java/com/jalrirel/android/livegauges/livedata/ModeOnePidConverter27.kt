package com.jalrirel.android.livegauges.livedata

/**
 * Ignores the first decoded value and maps the second as value*100/128 - 100, so 96 gives -25.0.
 */
internal object ModeOnePidConverter27 : (ByteArray) -> Double {
    override fun invoke(data: ByteArray): Double {
        return (ModeOnePid.getDoublesFromByteArray(data)[1]) * 100 / 128.0 - 100
    }
}
