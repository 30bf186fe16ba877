/*
 * Triggers backed by an unbuffered channel, where await suspends until a value is sent; there are
 * variants with no argument and with one argument.
 */
package com.jalrirel.android.framework.viewmodel

import kotlinx.coroutines.channels.Channel

abstract class BaseTrigger<T>: Triggerable<T> {

    override val channel = Channel<T>()

    override suspend fun await(): T = channel.receive()

    override fun close() {
        super.close()
    }

    class Trigger0: BaseTrigger<Unit>()

    class Trigger1<A>: BaseTrigger<A>()

}
