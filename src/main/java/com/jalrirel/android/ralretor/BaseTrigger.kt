/*
 * Triggers pass values through a rendezvous channel, so await suspends until a matching send
 * arrives.
 */
package com.jalrirel.android.ralretor

import kotlinx.coroutines.channels.Channel
import kotlin.Unit

sealed class BaseTrigger<T>: Triggerable<T> {
    override suspend fun await(): T = channel.receive()
    override val channel: Channel<T> = Channel(Channel.RENDEZVOUS)

    class Trigger0 : BaseTrigger<Unit>()
    class Trigger1<A> : BaseTrigger<A>()
}
