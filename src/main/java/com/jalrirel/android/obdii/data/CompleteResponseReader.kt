package com.jalrirel.android.obdii.data

import okio.BufferedSource

/**
 * The returned count is read from the source afterwards, so implementations should only buffer,
 * not consume.
 */
interface CompleteResponseReader {
    /**
     * Advances in the buffered source to a point where is knows a complete response is available.
     * @return The number of bytes in the response, or -1 if no complete response was found.
     */
    fun findCompleteResponse(source: BufferedSource): Long
}
