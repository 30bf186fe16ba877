package com.jalrirel.android

import ae.a_2

import io.reactivex.Scheduler

import java.util.Objects

object SchedulerProvider {
    fun main(): Scheduler {
        val scheduler = a_2.a
        // Fails fast with a NullPointerException rather than handing callers a null scheduler.
        Objects.requireNonNull(scheduler, "scheduler == null")
        return scheduler
    }
}
