/*
 * A channel-backed source whose default close() closes that channel.
 */
package com.jalrirel.android.framework.viewmodel

import kotlinx.coroutines.channels.Channel

interface Triggerable<T> {

    val channel: Channel<T>

    fun close() {
        channel.close()
    }

    suspend fun await(): T
}
