/*
 * Sends syslog bytes over a single TCP connection, or a TLS connection when the URI scheme is
 * "tcp+tls", which is opened lazily on the first send. A lock serializes send and close so they
 * never act on the buffered sink at the same time. A failed write closes the connection and
 * returns false, and the next send opens a new one.
 */
package com.jalrirel.android.papertrail

import android.net.TrafficStats
import android.net.Uri
import java.io.IOException
import java.net.Socket
import java.util.concurrent.locks.ReentrantLock
import javax.net.SocketFactory
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import okio.BufferedSink
import okio.buffer
import okio.sink

class RealSyslogSocket(private val uri: Uri) : SyslogSocket {

    /**
     * Null means no open connection: prepareSocket fills it, and close resets it.
     */
    private var socket: BufferedSink? = null
    private val lock = ReentrantLock()

    @Throws(IOException::class)
    private fun createTCPSocket(): Socket {
        return SocketFactory.getDefault().createSocket(uri.host, uri.port)
    }

    @Throws(IOException::class)
    private fun createTLSSocket(): SSLSocket {
        val socketFactory = SSLSocketFactory.getDefault()

        val s = socketFactory.createSocket(uri.host, uri.port) as SSLSocket
        val hv = HttpsURLConnection.getDefaultHostnameVerifier()
        // SSLSocketFactory does not check hostnames itself; asking for the session completes the
        // handshake, and the certificate is then matched against uri.host.
        if (!hv.verify(uri.host, s.session)) {
            throw SSLHandshakeException("Expected ${uri.host}, found ${s.session.peerPrincipal}")
        }
        return s
    }

    private fun useTLS(): Boolean {
        return uri.scheme == "tcp+tls"
    }

    @Throws(IOException::class)
    override fun connect(stateMachine: LoggerStateMachine) {
        stateMachine.onConnected()
    }

    @Throws(IOException::class)
    private fun prepareSocket(): BufferedSink {
        val socket = this.socket
        if (socket != null) {
            return socket
        }

        val newSocket = if (useTLS()) {
            createTLSSocket()
        } else {
            createTCPSocket()
        }

        // Tag this thread's socket traffic for TrafficStats
        TrafficStats.setThreadStatsTag(1886679660)

        this.socket = newSocket.sink().buffer()
        return this.socket!!
    }

    override fun send(message: ByteArray): Boolean {
        lock.lock()
        // IOExceptions are not rethrown; they become a false result after the connection is
        // dropped.
        return try {
            prepareSocket().write(message).flush()
            true
        } catch (e: IOException) {
            close()
            false
        } finally {
            lock.unlock()
        }
    }

    override fun close() {
        // Errors while closing are ignored and the sink is cleared either way, so calling this
        // with nothing open does no harm.
        lock.lock()
        try {
            try {
                socket?.close()
            } catch (e: IOException) {
                // Nothing to do here
            }
            socket = null
        } finally {
            lock.unlock()
        }
    }

    companion object
}
