/*
 * Sends raw syslog bytes to the host and port of a URI over plain TCP, or over TLS when the scheme
 * is tcp+tls. The buffered sink is opened lazily on the first send and reused. Any IOException
 * while writing closes and clears it, so the following send opens a fresh connection. The lock
 * serialises send and close.
 */
package com.jalrirel.android.logger.papertrail

import android.net.TrafficStats
import android.net.Uri
import okio.BufferedSink
import okio.buffer
import okio.sink
import java.io.IOException
import java.net.Socket
import java.util.concurrent.locks.ReentrantLock
import javax.net.SocketFactory
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import kotlin.concurrent.withLock

class RealSyslogSocket(private val uri: Uri) : SyslogSocket {

    companion object

    /**
     * Null until a send connects, and again after close or a failed send.
     */
    private var socket: BufferedSink? = null
    private val lock = ReentrantLock()

    @Throws(IOException::class)
    private fun createTCPSocket(): Socket {
        return SocketFactory.getDefault().createSocket(uri.host, uri.port)
    }

    @Throws(IOException::class)
    private fun createTLSSocket(): SSLSocket {
        val sslSocket =
            SSLSocketFactory.getDefault().createSocket(uri.host, uri.port) as SSLSocket

        // Verify that the certificate presented is valid for the host.
        val hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
        val hostname = uri.host
        // Reading the session runs the handshake if it has not yet happened.
        val session = sslSocket.session
        try {
            if (!hostnameVerifier.verify(hostname, session)) {
                throw SSLHandshakeException(
                    "Expected "
                            + hostname
                            + ", found "
                            + sslSocket.session.peerPrincipal
                )
            }
        } catch (e: IOException) {
            // The socket is closed before rethrowing, so a failed hostname check leaves no open
            // connection.
            sslSocket.close()
            throw e
        }
        return sslSocket
    }

    private fun useTLS(): Boolean = uri.scheme.equals("tcp+tls")


    /**
     * @return Returns a socket if the connection succeeds.
     */
    @Throws(IOException::class)
    private fun prepareSocket(): BufferedSink {
        socket?.let { return it }

        // Tag the traffic of this thread's sockets.
        TrafficStats.setThreadStatsTag(1886679660)

        val channel = if (useTLS()) {
            createTLSSocket()
        } else {
            createTCPSocket()
        }

        val newSocket = channel.sink().buffer()
        socket = newSocket
        return newSocket
    }

    @Throws(IOException::class)
    override fun connect(stateMachine: LoggerStateMachine) {
        // Opens nothing itself: the state machine's drain runs right away on the calling thread,
        // and the first send inside it opens the socket.
        stateMachine.onConnected()
    }

    override fun send(message: ByteArray): Boolean {
        return lock.withLock {
            try {
                val socket = prepareSocket()
                socket.write(message)
                socket.flush()
                true
            } catch (e: IOException) {
                // close takes the same lock again, which ReentrantLock permits on this thread.
                close()
                false
            }
        }
    }

    override fun close() {
        lock.withLock {
            try {
                socket?.close()
            } catch (e: IOException) {
                // Nothing to do here, we'll open a new socket when needed anyway.
            }
            socket = null
        }
    }
}
