/*
 * Builds version-1 syslog lines as UTF-8 bytes, and maps Android log priorities to syslog
 * severities. Every message leaves the process id, message id and structured data empty, and ends
 * with a newline.
 */
package com.jalrirel.android.papertrail

import android.util.Log
import java.nio.charset.Charset

object SyslogMessage {

    private val utf8 = Charset.forName("UTF-8")

    /**
     * Fields are joined by single spaces, so hostname and appName must not contain spaces.
     * Example: facility 2 and severity 3 give "<19>1 <date> host app - - - text" plus a newline.
     */
    fun create(
        facility: Int = 2,
        severity: Int,
        isoDateString: String,
        hostname: String,
        appName: String,
        message: String
    ): ByteArray {
        val sb = StringBuilder()
        sb.append("<")
        sb.append(facility * 8 + severity)
        sb.append(">1 ")
        sb.append(isoDateString)
        sb.append(" ")
        sb.append(hostname)
        sb.append(" ")
        sb.append(appName)
        sb.append(" ")
        sb.append("-") // Procid
        sb.append(" ")
        sb.append("-") // msgid
        sb.append(" ")
        sb.append("-") // structured data
        sb.append(" ")
        sb.append(message)
        sb.append("\n")

        return sb.toString().toByteArray(utf8)
    }

    /**
     * Any value other than the six Log levels throws, and the exception propagates out of the
     * caller's log call.
     */
    fun priorityToSeverity(logLevel: Int): Int {
        return when (logLevel) {
            Log.ASSERT -> SyslogMessage.SEVERITY_ALERT
            Log.ERROR -> SyslogMessage.SEVERITY_ERROR
            Log.WARN -> SyslogMessage.SEVERITY_WARNING
            Log.INFO -> SyslogMessage.SEVERITY_NOTICE
            Log.DEBUG
            -> SyslogMessage.SEVERITY_INFO
            Log.VERBOSE -> SyslogMessage.SEVERITY_DEBUG
            else -> throw IllegalArgumentException()
        }
    }

    private const val SEVERITY_ALERT = 1
    private const val SEVERITY_ERROR = 3
    private const val SEVERITY_WARNING = 4
    private const val SEVERITY_NOTICE = 5
    private const val SEVERITY_INFO = 6
    private const val SEVERITY_DEBUG = 7
}
