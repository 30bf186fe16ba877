package com.jalrirel.android.logger

/**
 * A tagged front for [LogManager]. Extra arguments are appended to the message, separated by
 * spaces, so `d("scan failed", errorCode)` logs "scan failed 133".
 */
interface Logger {
    /**
     * A logger that writes the same lines under [tag].
     */
    fun tag(tag: String): Logger

    fun v(message: String, vararg args: Any?)

    fun d(message: String, vararg args: Any?)

    fun d(throwable: Throwable?, message: String, vararg args: Any?)

    fun i(message: String, vararg args: Any?)

    fun i(throwable: Throwable?, message: String, vararg args: Any?)

    fun w(message: String, vararg args: Any?)

    fun w(throwable: Throwable?, message: String, vararg args: Any?)

    fun e(message: String, vararg args: Any?)

    fun e(throwable: Throwable?, message: String, vararg args: Any?)

    /**
     * A plain line at info priority.
     */
    fun log(message: String) = i(message)
}
