/*
 * Turns each log call into one syslog message per line of text and forwards them over TLS to a
 * remote syslog endpoint. log() splits the text into lines, formats each with SyslogMessage and
 * puts it in an unbounded channel. In this class the channel is read only by the loop that
 * onUserId starts, which hands each message to the state machine that owns the disk-backed queue
 * and the socket. After every message a 45-second timer restarts, so onTimeout fires only after
 * that much idle time.
 */
package com.jalrirel.android.logger.endpoints

import io.reactivex.rxjava3.disposables.CompositeDisposable

import android.content.Context
import android.net.Uri
import android.util.Log

import com.jalrirel.android.extensions.addTo
import com.jalrirel.android.logger.LoggerEndpoint
import com.jalrirel.android.logger.exceptionfilter.DefaultExceptionFilter
import com.jalrirel.android.logger.exceptionfilter.ExceptionFilter
import com.jalrirel.android.logger.papertrail.IOErrorFallbackMessageQueue
import com.jalrirel.android.logger.papertrail.LoggerStateMachine
import com.jalrirel.android.logger.papertrail.MessageQueue
import com.jalrirel.android.logger.papertrail.RealSyslogSocket
import com.jalrirel.android.logger.papertrail.SyslogMessage

import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PapertrailLoggerEndpoint(
    applicationContext: Context,
    private val appIdentifier: String,
    private val deviceId: String,
) : LoggerEndpoint {

    internal val stateMachine: LoggerStateMachine
    private val syslogSocket = RealSyslogSocket(uri)
    private val file = File(applicationContext.cacheDir, "log-cache-3")
    private val queue: MessageQueue = IOErrorFallbackMessageQueue(file)
    /**
     * Unlimited capacity, so trySend in log never fails for lack of room; messages pile up until a
     * consumer runs.
     */
    internal val messages = Channel<ByteArray>(Channel.UNLIMITED)
    private var userId: String? = null
    private val disposeBag = CompositeDisposable()
    private var timerJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        stateMachine = LoggerStateMachine(queue, syslogSocket)
    }

    override val dateFormat: DateFormat
        get() = DATE_FORMAT

    override val minimumPriority: Int
        get() = Log.INFO

    override fun ignoreTag(tag: String): Boolean {
        return tag in ignoredTags
    }

    override val isEnabled: Boolean
        get() = true

    private fun createCompleteMessageLines(
        threadName: String,
        priority: Int,
        message: String,
        throwable: Throwable?,
    ): List<String> {
        // Builds the message, then for a throwable " | ", its message and a newline, then its
        // stack trace unless the filter ignores it; message "boom" with IOException("x") gives
        // "boom | x" and then the trace lines.
        val string = StringWriter().apply {
            append(message)
            throwable?.let {
                append(" | ")
                append(it.message)
                append('\n')
                if (!exceptionFilter.shouldIgnoreException(it)) {
                    it.printStackTrace(PrintWriter(this))
                }
            }
        }.toString()

        // Each stack frame becomes its own syslog message; a trailing newline yields an empty last
        // element, which is still formatted and sent.
        return string.split("\n")
    }

    override fun log(
        tag: String?,
        priority: Int,
        dateString: String,
        threadName: String,
        message: String,
        throwable: Throwable?,
    ) {
        // Computed once per call, so every line of one entry carries the same host name.
        val hostName = getHostIdentifier()

        createCompleteMessageLines(threadName, priority, message, throwable)
            .forEach {
                val severity = SyslogMessage.priorityToSeverity(priority)
                val syslogText = SyslogMessage.create(
                    severity = severity,
                    dateString = dateString,
                    appName = appIdentifier,
                    hostName = hostName,
                    message = it.trim().toString(),
                )
                // The result is ignored; with an unlimited channel, sending fails only once the
                // channel is closed.
                messages.trySend(syslogText)
            }
    }

    /**
     * User "42" and device "abcdef12-3456…" give "u.42.d.abcdef12"; before onUserId or after
     * onLogout the user part is "anon".
     */
    private fun getHostIdentifier() = "u.${userId ?: "anon"}.d.${deviceId.uuidPrefixString()}"

    private fun String.uuidPrefixString() = take(8)

    override fun onLogout() {
        userId = null
        disposeBag.clear()
    }

    override fun onUserId(userId: String) {
        this.userId = userId
        // forwards queued syslog messages to the state machine on the IO dispatcher
        CoroutineScope(Dispatchers.Main).launch {
            // Runs until cancelled; receive suspends while the channel is empty.
            while (true) {
                val message = messages.receive()
                withContext(Dispatchers.IO) {
                    stateMachine.onMessage(message)
                    // Restarting after each message makes the timeout measure idle time since the
                    // last message.
                    resetTimer()
                }
            }
        }.addTo(disposeBag)
    }

    internal fun resetTimer() {
        // Cancels the pending timeout so that only the newest timer reaches onTimeout.
        timerJob?.cancel()
        scope.launch {
            delay(45_000)
            stateMachine.onTimeout()
        }.also { timerJob = it }.addTo(disposeBag)
    }

    companion object {
        private val LOCALE = Locale("en", "US", "POSIX")
        /**
         * Timestamps are in GMT with a literal Z, using a POSIX US locale so the digits stay
         * ASCII.
         */
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", LOCALE).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
        private val uri = Uri.parse("tcp+tls://logs5.papertrailapp.com:17257")
        private val ignoredTags = listOf(
            "API",
            "EVENT",
            "EVENT-PAGEVIEW"
        )

        /**
         * Decides which throwables have their stack trace left out; it lives in the companion, so
         * every instance shares it.
         */
        private var exceptionFilter: ExceptionFilter = DefaultExceptionFilter
    }
}
