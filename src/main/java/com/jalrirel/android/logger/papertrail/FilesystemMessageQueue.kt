package com.jalrirel.android.logger.papertrail

import com.squareup.tape.QueueFile
import java.io.File
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Throws IOException when QueueFile cannot be built from the file; IOErrorFallbackMessageQueue catches
 * this to retry or fall back to memory.
 */
class FilesystemMessageQueue @Throws(IOException::class) constructor(file: File) : MessageQueue {

    private val queue: QueueFile = QueueFile(file)
    private val lock = ReentrantLock()

    override fun close() {
        try {
            // Closing never throws: an IOException is dropped. It holds the same queue monitor as
            // peekNext, so it cannot close the queue during a read.
            synchronized(queue) { queue.close() }
        } catch (e: IOException) { }
    }

    @Throws(IOException::class)
    override fun enqueue(message: ByteArray) {
        lock.withLock { queue.add(message) }
    }

    @Throws(IOException::class)
    override fun peekNext(): ByteArray? {
        return lock.withLock {
            // Takes the lock first, then the queue monitor; close takes only the monitor.
            // peek reads the first element into memory without its 4 byte length header, or gives
            // null on an empty queue.
            queue.peek()
        }
    }

    @Throws(IOException::class)
    override fun remove() {

        lock.withLock {
            // On an empty queue this does nothing, as MessageQueue requires.
            if (!queue.isEmpty()) {
                queue.remove()
            }
        }
    }
}
