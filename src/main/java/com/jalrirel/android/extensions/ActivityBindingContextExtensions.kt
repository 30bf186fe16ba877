package com.jalrirel.android.extensions

import android.app.Activity
import com.jalrirel.android.framework.controller.Arguments
import org.kodein.di.DI
import org.kodein.di.bindings.BindingDI
import org.kodein.di.multiton
import org.kodein.di.scoped

/**
 * Runs [block] with the binding's activity and the [arguments] it was asked for with.
 */
fun <T> BindingDI<*>.withActivityBindingContext(
    arguments: Map<String, Any?>,
    block: ActivityBindingContext.() -> T,
): T = ActivityBindingContext(this, arguments).block()

/**
 * The body of an activity-scoped multiton: one instance per activity and [arguments].
 */
fun <T> BindingDI<*>.activityScopedSingletonWithArguments(
    arguments: Arguments,
    block: ActivityBindingContext.() -> T,
): T = withActivityBindingContext(arguments.raw, block)

/**
 * One instance per activity and argument map.
 */
inline fun <reified T : Any> DI.Builder.activityScopedSingletonWithArguments(
    noinline creator: ActivityBindingContext.() -> T,
) = scoped(activityScope).multiton { arguments: Map<String, Any?> -> withActivityBindingContext(arguments, creator) }
