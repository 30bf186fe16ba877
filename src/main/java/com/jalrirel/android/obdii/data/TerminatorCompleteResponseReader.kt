/*
 * Treats a response as complete after a set number of terminators, and returns the byte count up
 * to and including the last one.
 */
package com.jalrirel.android.obdii.data

import okio.BufferedSource
import okio.ByteString

class TerminatorCompleteResponseReader(
    private val terminator: ByteString,
    private val lines: Int
) : CompleteResponseReader {
    constructor(b: Byte, lines: Int = 1) : this(ByteString.of(b), lines)

    override fun findCompleteResponse(source: BufferedSource): Long {
        var totalBytes = 0L
        for (i in 0 until lines) {
            // Each search starts past the previous match: "A\rB\r" with two lines finds indices 1
            // and 3, giving 4 bytes.
            val index = source.indexOf(terminator, totalBytes)
            if (index < 0L) {
                return -1L
            }
            totalBytes = index + 1L
        }
        return totalBytes
    }
}
