package com.jalrirel.android.logger.papertrail

import java.io.Closeable
import java.io.IOException

/**
 * A queue of messages.
 */
interface MessageQueue : Closeable {

    /**
     * Add a message to the queue
     */
    @Throws(IOException::class)
    fun enqueue(message: ByteArray)

    /**
     * Peek at the oldest message in the queue which should be removed from it by
     * a call to [remove] when it has been consumed.
     * This will always return the same data until [remove] is called.
     *
     * @return Returns the next unread message in this queue or null if no unread messages exist.
     */
    @Throws(IOException::class)
    fun peekNext(): ByteArray?

    /**
     * Remove the first message from this queue.
     * This is generally done after a successful call to `peekNext`.
     * No change will occur if the queue is empty.
     */
    @Throws(IOException::class)
    fun remove()
}
