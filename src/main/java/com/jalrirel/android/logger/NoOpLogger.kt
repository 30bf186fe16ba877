/*
 * Implements Logger with every method doing nothing, so code that needs a Logger can hold one that
 * no endpoint ever hears from.
 */
package com.jalrirel.android.logger

/**
 * Drops every line; for processes that opt out of logging.
 */
class NoOpLogger : Logger {
    /**
     * Returns itself, since a tagged copy would behave the same.
     */
    override fun tag(tag: String): Logger = this

    override fun v(message: String, vararg args: Any?) = Unit

    override fun d(message: String, vararg args: Any?) = Unit

    override fun d(throwable: Throwable?, message: String, vararg args: Any?) = Unit

    /**
     * The interface's default log(message) calls i, so those lines are dropped too.
     */
    override fun i(message: String, vararg args: Any?) = Unit

    override fun i(throwable: Throwable?, message: String, vararg args: Any?) = Unit

    override fun w(message: String, vararg args: Any?) = Unit

    override fun w(throwable: Throwable?, message: String, vararg args: Any?) = Unit

    override fun e(message: String, vararg args: Any?) = Unit

    override fun e(throwable: Throwable?, message: String, vararg args: Any?) = Unit
}
