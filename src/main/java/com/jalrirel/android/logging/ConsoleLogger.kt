/*
 * Prints each log call to standard output as one line of date, tag, short level letter and thread,
 * followed by any throwable's stack trace. It ignores no tag and declares verbose as its minimum
 * priority.
 */
package com.jalrirel.android.logging

import android.util.Log
import com.jalrirel.android.logger.LoggerEndpoint
import java.text.DateFormat

object ConsoleLogger : LoggerEndpoint {
    override fun log(tag: String?, priority: Int, dateString: String, threadName: String, message: String, throwable: Throwable?) {
        val level = getLevel(priority)

        // A null tag prints as "null", so a debug call might print "<date> null/D [main] started".
        println("$dateString $tag/$level [$threadName] $message")

        throwable?.printStackTrace()
    }

    override val dateFormat: DateFormat? = null

    override fun ignoreTag(tag: String) = false

    override val minimumPriority = Log.VERBOSE

    override val isEnabled = true

    /**
     * ASSERT prints as "WTF" rather than a letter, and any value other than the six Log constants
     * prints as "?".
     */
    private fun getLevel(priority: Int) = when (priority) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        Log.ASSERT -> "WTF"
        else -> "?"
    }
}
