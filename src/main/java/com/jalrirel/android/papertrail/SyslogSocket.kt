/*
 * Transport interface through which the logger state machine connects and sends bytes.
 */
package com.jalrirel.android.papertrail

import java.io.Closeable
import java.io.IOException

interface SyslogSocket : Closeable {
    @Throws(IOException::class)
    fun connect(stateMachine: LoggerStateMachine)
    fun send(message: ByteArray): Boolean
}
