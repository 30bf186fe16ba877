/*
 * Writes each line to Android logcat at the line's own priority. It accepts every tag and only
 * lines at or above the minimum priority passed to the constructor.
 */
package com.jalrirel.android.logger.endpoints

import android.util.Log
import com.jalrirel.android.logger.LoggerEndpoint
import java.text.DateFormat

/**
 * Writes each line to logcat under its tag, with the stack trace of any throwable.
 */
class DebugLoggerEndpoint(override val minimumPriority: Int) : LoggerEndpoint {

    /**
     * Null makes LogManager format the time with its default, though this endpoint never prints
     * the date string.
     */
    override val dateFormat: DateFormat? = null

    override val isEnabled: Boolean = true

    override fun ignoreTag(tag: String) = false

    override fun log(tag: String?, priority: Int, dateString: String, threadName: String, message: String, throwable: Throwable?) {
        val text = if (throwable == null) message else message + '\n' + Log.getStackTraceString(throwable)
        // Untagged lines go under DEFAULT_TAG, and the thread name in brackets comes before the
        // text.
        Log.println(priority, tag ?: DEFAULT_TAG, "[$threadName] $text")
    }

    private companion object {
        const val DEFAULT_TAG = "App"
    }
}
