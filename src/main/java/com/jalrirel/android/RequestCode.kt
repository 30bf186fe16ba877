package com.jalrirel.android

import java.util.concurrent.atomic.AtomicInteger

// Thread-safe way to get the next request code id
object RequestCode {
    private val code = AtomicInteger(0)
    /**
     * The first call returns 1; after Int.MAX_VALUE the counter silently wraps to negative values.
     */
    fun next() = code.incrementAndGet()
}
