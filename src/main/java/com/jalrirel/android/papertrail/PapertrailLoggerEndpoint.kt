/*
 * Turns each log call into one or more syslog lines and queues their bytes in an unbounded
 * channel, which nothing reads until a session arrives. Once onSession runs, a coroutine takes
 * messages one at a time, hands each to the state machine on the IO dispatcher, and then restarts
 * a 45-second timer. If no further message arrives before the timer ends, the state machine's
 * onTimeout is called. Logout clears the disposables registered through addTo, and application
 * stop closes the socket and the queue.
 */
package com.jalrirel.android.papertrail

import android.content.Context
import android.net.Uri
import com.jalrirel.android.ApplicationLifecycleBound
import com.jalrirel.android.ExceptionFilter
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.extensions.addTo
import com.jalrirel.android.logger.LoggerEndpoint
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionChangeListener
import com.jalrirel.android.session.getUserId
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PapertrailLoggerEndpoint(
    applicationContext: Context,
    uri: Uri,
    private val appIdentifier: String,
    minimumLogPriority: Int,
    private val ignoredTags: List<String>,
    private val exceptionFilter: ExceptionFilter,
    private val device: Device
) : LoggerEndpoint, ApplicationLifecycleBound, SessionChangeListener {

    /**
     * Set by onSession; while null, getHostIdentifier uses "anon" in place of a user id.
     */
    private var session: Session? = null
    /**
     * Only the most recent timer is kept; each reset cancels the previous one, so at most one
     * timeout is pending.
     */
    private var timerJob: Job? = null
    private val file = File(applicationContext.cacheDir, "log-cache-3")
    private val syslogSocket: SyslogSocket = RealSyslogSocket(uri)
    private val queue: MessageQueue =
        IOErrorFallbackMessageQueue(file)
    private val stateMachine = LoggerStateMachine(queue, syslogSocket)
    /**
     * UNLIMITED capacity means trySend in log never suspends or fails for lack of room, so
     * messages logged before any session wait here.
     */
    private val messages = Channel<ByteArray>(Channel.UNLIMITED)
    private val disposeBag = CompositeDisposable()
    private val scope = CoroutineScope(Dispatchers.IO)
    override val minimumPriority: Int = minimumLogPriority
    override val isEnabled: Boolean = true

    override fun ignoreTag(tag: String): Boolean {
        return ignoredTags.contains(tag)
    }

    override fun log(
        tag: String?,
        priority: Int,
        dateString: String,
        threadName: String,
        message: String,
        throwable: Throwable?
    ) {
        // Every line produced below gets the same severity, date and identifiers and becomes its
        // own syslog message. Example: message "a" with a throwable whose message is "boom" yields
        // the line "a | boom" followed by the stack trace lines.
        val hostIdentifier = getHostIdentifier()
        val lines = createCompleteMessageLines(threadName, priority, message, throwable)
        for (messageLine in lines) {
            // trim removes the tab indentation of stack frames and any stray carriage return left
            // by the split on "\n".
            val message = SyslogMessage.create(
                severity = SyslogMessage.priorityToSeverity(logLevel = priority),
                isoDateString = dateString,
                hostname = appIdentifier,
                appName = hostIdentifier,
                message = messageLine.trim()
            )
            messages.trySend(message)
        }
    }

    private fun createCompleteMessageLines(
        threadName: String,
        priority: Int,
        message: String,
        throwable: Throwable?
    ): List<String> {
        val sw = StringWriter()
        sw.append(message)
        if (throwable != null) {
            // The throwable's message is added even when the filter below suppresses the stack
            // trace.
            sw.append(" | ").append(throwable.message).append('\n')
            if (!exceptionFilter.shouldIgnoreException(throwable)) {
                throwable.printStackTrace(PrintWriter(sw))
            }
        }
        return sw.toString().split("\n")
    }

    override fun onApplicationStarted() {
        // Nothing to do
    }

    /**
     * Closes the socket before the queue; the drain loop itself is not stopped here.
     */
    override fun onApplicationStopped() {
        syslogSocket.close()
        queue.close()
    }

    override fun onSession(session: Session) {
        this.session = session
        // Forward queued messages to the state machine, one at a time, off the main thread
        CoroutineScope(Dispatchers.Main).launch {
            while (true) {
                val message = messages.receive()
                // The state machine and socket work, including blocking network I/O, run on IO,
                // while the receive side stays on the main dispatcher.
                withContext(Dispatchers.IO) {
                    stateMachine.onMessage(message)
                    resetTimer()
                }
            }
        }.addTo(disposeBag)
    }

    private fun getHostIdentifier(): String {
        val session = session
        val userId = if (session != null) {
            session.getUserId()
        } else {
            "anon"
        }
        // Example: user id 42 and unique id "1234abcd-ef..." give "u.42.d.1234abcd".
        return "u.$userId.d.${uuidPrefixString(device.getUniqueId())}"
    }

    private fun resetTimer() {
        timerJob?.cancel()

        // Runs on the IO scope; onTimeout fires only after 45 seconds pass with no new message
        // handled.
        timerJob = scope.launch {
            delay(TimeUnit.SECONDS.toMillis(45))
            stateMachine.onTimeout()
        }
        timerJob!!.addTo(disposeBag)
    }

    private fun uuidPrefixString(uiid: String): String {
        // Keeps the first eight characters; a shorter id is returned whole.
        return uiid.take("00000000".length)
    }

    override val dateFormat: DateFormat
        get() = DATE_FORMAT

    /**
     * Clears everything added to disposeBag through addTo, which includes the drain loop started
     * in onSession and the timer jobs.
     */
    override fun onLogout() {
        disposeBag.clear()
    }

    companion object {
        private val LOCALE = Locale("en", "US", "POSIX")

        private val DATE_FORMAT =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", LOCALE).apply { timeZone = TimeZone.getTimeZone("GMT") }
    }
}
