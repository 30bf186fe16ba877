/*
 * Pairs application start and stop callbacks, and closing one runs onApplicationStopped.
 */
package com.jalrirel.android

interface ApplicationLifecycleBound : AutoCloseable {
    fun onApplicationStarted()
    fun onApplicationStopped()
    override fun close() = onApplicationStopped()
}
