package com.jalrirel.android.utils

/** An exception class with no stack trace. */
abstract class StaticException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    init {
        // Drops the frames captured by the superclass constructor, so no trace is reported.
        stackTrace = arrayOf()
    }
}
