package com.jalrirel.android.framework.viewmodel

import uf.o_2

interface Triggerable<T> {

    val channel: o_2<T>

    /**
     * The default close passes null to the channel; implementers may override it.
     */
    fun close() {
        channel.c(null)
    }

    suspend fun await(): T
}
