/*
 * Trigger contract: await the next value; close cancels the channel.
 */
package com.jalrirel.android.ralretor

import kotlinx.coroutines.channels.ReceiveChannel

sealed interface Triggerable<T> {
    suspend fun await(): T
    fun close() = channel.cancel()
    val channel: ReceiveChannel<T>
}
