/*
 * Routes log lines from Logger objects to every registered endpoint. A TaggedLogger joins the
 * message and its arguments into one line and hands it to the private log method. That method
 * takes the time and thread name once. It then checks each endpoint's enabled flag, minimum
 * priority and ignored tags, and formats the time in that endpoint's format. The endpoint list is
 * copy-on-write, so endpoints can be added while lines are being written. A line written before an
 * endpoint is added never reaches it.
 */
package com.jalrirel.android.logger

import android.util.Log
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Fans each log line out to the registered endpoints. The app registers its endpoints on
 * [instance] at start; loggers from [getLogger] write through it.
 */
class LogManager {

    /**
     * Each loop walks a snapshot, so an endpoint added during a log call neither throws nor joins
     * that call.
     */
    private val endpoints = CopyOnWriteArrayList<LoggerEndpoint>()

    fun addEndpoint(endpoint: LoggerEndpoint) {
        // addIfAbsent compares with equals, so registering the same endpoint twice keeps one
        // entry, and it gets each line once.
        endpoints.addIfAbsent(endpoint)
    }

    fun addEndpoints(vararg endpoints: LoggerEndpoint) {
        // Here endpoints is the vararg parameter, which shadows the field, so each element goes
        // through addEndpoint's duplicate check.
        endpoints.forEach(::addEndpoint)
    }

    /**
     * Each read builds a fresh untagged logger.
     */
    val newLogger: Logger
        get() = TaggedLogger(null)

    fun getNewLogger(tag: String): Logger = TaggedLogger(tag)

    /**
     * Reaches every registered endpoint, disabled ones included, since no isEnabled check is made
     * here.
     */
    fun onUserId(userId: String) = endpoints.forEach { it.onUserId(userId) }

    fun onLogout() = endpoints.forEach { it.onLogout() }

    private fun log(tag: String?, priority: Int, message: String, throwable: Throwable?) {
        // Taken once per line, so every endpoint gets the same time and thread name.
        val now = Date()
        val threadName = Thread.currentThread().name
        for (endpoint in endpoints) {
            // Example: an endpoint with minimumPriority Log.INFO (4) skips a Log.DEBUG (3) line.
            if (!endpoint.isEnabled || priority < endpoint.minimumPriority) continue
            // Untagged lines are never dropped by ignoreTag.
            if (tag != null && endpoint.ignoreTag(tag)) continue
            // A null format means the shared default, which is then locked by every thread that
            // uses it.
            val format = endpoint.dateFormat ?: DEFAULT_DATE_FORMAT
            // DateFormat keeps state while formatting, so each one is used by one thread at a time.
            val dateString = synchronized(format) { format.format(now) }
            endpoint.log(tag, priority, dateString, threadName, message, throwable)
        }
    }

    private inner class TaggedLogger(private val tag: String?) : Logger {
        /**
         * The new logger replaces the tag rather than adding to it, and writes through the same
         * manager.
         */
        override fun tag(tag: String): Logger = TaggedLogger(tag)

        private fun write(priority: Int, throwable: Throwable?, message: String, args: Array<out Any?>) {
            // Example: message "scan failed" with args (133, null) gives "scan failed 133 null".
            val line = if (args.isEmpty()) message else args.joinToString(" ", prefix = "$message ")
            log(tag, priority, line, throwable)
        }

        override fun v(message: String, vararg args: Any?) = write(Log.VERBOSE, null, message, args)

        override fun d(message: String, vararg args: Any?) = write(Log.DEBUG, null, message, args)

        override fun d(throwable: Throwable?, message: String, vararg args: Any?) = write(Log.DEBUG, throwable, message, args)

        override fun i(message: String, vararg args: Any?) = write(Log.INFO, null, message, args)

        override fun i(throwable: Throwable?, message: String, vararg args: Any?) = write(Log.INFO, throwable, message, args)

        override fun w(message: String, vararg args: Any?) = write(Log.WARN, null, message, args)

        override fun w(throwable: Throwable?, message: String, vararg args: Any?) = write(Log.WARN, throwable, message, args)

        override fun e(message: String, vararg args: Any?) = write(Log.ERROR, null, message, args)

        override fun e(throwable: Throwable?, message: String, vararg args: Any?) = write(Log.ERROR, throwable, message, args)
    }

    companion object {
        /**
         * No time zone is set, so times come out in the device's default zone.
         */
        private val DEFAULT_DATE_FORMAT: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

        /**
         * The manager the app's endpoints are registered on.
         */
        @JvmStatic
        val instance = LogManager()

        /**
         * Both getLogger forms write through the shared instance, so they reach the endpoints
         * registered on it.
         */
        @JvmStatic
        fun getLogger(): Logger = instance.newLogger

        @JvmStatic
        fun getLogger(tag: String): Logger = instance.getNewLogger(tag)
    }
}
