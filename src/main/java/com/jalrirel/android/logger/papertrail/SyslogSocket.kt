package com.jalrirel.android.logger.papertrail

import java.io.Closeable
import java.io.IOException

interface SyslogSocket: Closeable {

    /**
     * The implementation must end in stateMachine.onConnected, otherwise the machine stays
     * CONNECTING and only queues.
     */
    @Throws(IOException::class)
    fun connect(stateMachine: LoggerStateMachine)

    /**
     * Blocking, sends the message over the syslog socket.
     *
     * @return Returns true if the message was successfully sent.
     */
    fun send(message: ByteArray): Boolean
}
