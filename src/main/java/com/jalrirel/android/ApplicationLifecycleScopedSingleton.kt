package com.jalrirel.android

import org.kodein.di.DI
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.singleton

/**
 * One instance for the app's container, told that the application has started when it is made.
 */
inline fun <reified T : ApplicationLifecycleBound> DI.Builder.applicationLifecycleScopedSingleton(
    noinline creator: NoArgBindingDI<Any>.() -> T,
) = singleton { creator().also { it.onApplicationStarted() } }
