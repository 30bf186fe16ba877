/*
 * Queues incoming syslog messages while disconnected or connecting, and sends them directly once
 * connected. The first message in DISCONNECTED starts a connect, whose onConnected drains the
 * queue in order and then sets CONNECTED. A failed send returns to DISCONNECTED, so the next
 * message reconnects. One lock guards state and queue access.
 */
package com.jalrirel.android.logger.papertrail

import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class LoggerStateMachine(
        private val queue: MessageQueue,
        private val syslogSocket: SyslogSocket
) {

    private var state: State = State.DISCONNECTED
    private val lock = ReentrantLock()

    enum class State {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    @Throws(IOException::class)
    fun onConnected() {
        // Send all messages in the queue.
        var data: ByteArray?
        while (true) {
            // The lock is held only per step, so onMessage can queue messages during the drain and
            // later iterations send them.
            data = lock.withLock { queue.peekNext() }
            data?.let {
                if (syslogSocket.send(it)) {
                    lock.withLock { queue.remove() }
                } else {
                    lock.withLock { state = State.DISCONNECTED }
                    return
                }
            } ?: break
        }

        lock.withLock { state = State.CONNECTED }
    }

    fun onMessage(message: ByteArray) {
        lock.withLock {
            when (state) {
                State.DISCONNECTED -> {
                    queue.enqueue(message)
                    state = State.CONNECTING
                    // Runs under the lock, and an onConnected callback on this thread re-enters
                    // it, which ReentrantLock allows.
                    syslogSocket.connect(this@LoggerStateMachine)
                }
                State.CONNECTING -> {
                    queue.enqueue(message)
                }
                State.CONNECTED -> {
                    if (!syslogSocket.send(message)) {
                        queue.enqueue(message)
                        state = State.DISCONNECTED
                    }
                }
            }
        }
    }

    fun onTimeout() {
        lock.withLock {
            state = State.DISCONNECTED
            syslogSocket.close()
        }
    }
}
