/*
 * Wraps any DataChannel so each request and its response are logged at info level around the
 * delegated send; withLogging is the shorthand for wrapping a channel.
 */
package com.jalrirel.android.obdii.data

import com.jalrirel.android.logger.Logger
import okio.ByteString

class LoggingDataChannel(
    val logger: Logger,
    private val delegate: DataChannel
) : DataChannel {
    /**
     * Escapes CR and LF so that a multi-line response stays on a single log line.
     */
    private fun encodeLineSeparators(s: String): String = s.replace("\r", "\\r").replace("\n", "\\n")

    override fun close() {
        delegate.close()
    }

    override suspend fun send(string: ByteString, reader: CompleteResponseReader): ByteString {
        logger.i("SEND:", encodeLineSeparators(string.utf8()))
        val result = delegate.send(string, reader)
        logger.i("RECV:", encodeLineSeparators(result.utf8()))
        return result
    }
}

fun DataChannel.withLogging(logger: Logger): DataChannel = LoggingDataChannel(logger, this)
