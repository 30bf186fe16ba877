package com.jalrirel.android

import android.app.Application

import fg.f
import fg.m0_2
import fg.r0_2

/**
 * diContext is looked up afresh on every read; diTrigger is always null.
 */
abstract class BaseApplication : Application(), f {

    override val diContext: m0_2<*>
        get() = f.a_2.a(this)
    override val diTrigger: r0_2?
        get() = null
}
