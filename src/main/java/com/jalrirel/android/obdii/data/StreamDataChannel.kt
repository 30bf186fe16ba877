package com.jalrirel.android.obdii.data

import kotlinx.coroutines.sync.Mutex
import okio.BufferedSink
import okio.BufferedSource
import okio.ByteString
import okio.buffer
import okio.sink
import okio.source
import java.io.EOFException
import java.io.InputStream
import java.io.OutputStream
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException

class StreamDataChannel(
    private val inputStream: InputStream,
    outputStream: OutputStream
) : DataChannel {
    private val mutex = Mutex()
    private val source: BufferedSource = inputStream.source().buffer()
    private val sink: BufferedSink = outputStream.sink().buffer()
    private var isClosed = false

    /**
     * Locking on this makes close() wait until the current exchange ends before it closes the
     * buffered streams; close() first closes the input, which ends a read still waiting on it.
     */
    private fun sendSync(string: ByteString, reader: CompleteResponseReader): ByteString = synchronized(this) {
        sink.write(string).flush()
        val bytesInResponse = reader.findCompleteResponse(source)
        // A negative count means the source ended before a complete response arrived.
        if (bytesInResponse < 0) {
            throw EOFException()
        }
        source.readByteString(bytesInResponse)
    }

    override fun close() {
        // A read that waits for an answer holds the lock: closing the input ends it, so the lock
        // is freed.
        inputStream.close()
        synchronized(this) {
            // Repeated close calls are no-ops.
            if (!isClosed) {
                source.close()
                sink.close()
                isClosed = true
            }
        }
    }

    override suspend fun send(string: ByteString, reader: CompleteResponseReader) : ByteString {
        // The mutex suspends other coroutine callers, so requests and responses never interleave.
        mutex.lock()
        try {
            return sendSync(string, reader)
        } catch (e: ClosedChannelException) {
            // A close from another thread surfaces as cancellation rather than an I/O failure.
            throw CancellationException("Channel closed from other thread")
        } finally {
            mutex.unlock()
        }
    }
}
