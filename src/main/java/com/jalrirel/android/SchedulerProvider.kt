/*
 * Hands out the Android main-thread RxJava scheduler, failing fast with a NullPointerException if
 * none is returned.
 */
package com.jalrirel.android

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.Scheduler

import java.util.Objects

object SchedulerProvider {
    fun main(): Scheduler {
        val scheduler = AndroidSchedulers.mainThread()
        Objects.requireNonNull(scheduler, "scheduler == null")
        return scheduler
    }
}
