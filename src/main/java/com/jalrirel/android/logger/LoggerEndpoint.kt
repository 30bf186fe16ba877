package com.jalrirel.android.logger

import java.text.DateFormat

/**
 * A destination for log lines. [LogManager] hands a line to an endpoint only when the endpoint is
 * enabled, the priority reaches [minimumPriority] and the tag is not ignored.
 */
interface LoggerEndpoint {
    /**
     * Formats the time of each line; null takes the manager's default format.
     */
    val dateFormat: DateFormat?

    val minimumPriority: Int

    val isEnabled: Boolean

    fun ignoreTag(tag: String): Boolean

    fun log(tag: String?, priority: Int, dateString: String, threadName: String, message: String, throwable: Throwable?)

    /**
     * Told when a user signs in, so lines can carry the user id.
     */
    fun onUserId(userId: String) {}

    fun onLogout() {}
}
