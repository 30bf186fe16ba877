/*
 * Turns a BindingDI scope and an argument map into one ActivityBindingContext and hands it to the
 * wrapped single-argument creator. The creator's result is passed back as Any?, with no cast or
 * check.
 */
package com.jalrirel.android.settings

import org.kodein.di.bindings.BindingDI

import com.jalrirel.android.extensions.ActivityBindingContext

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class MultitonCreator28(private val creator: Function1<Any?, Any?>) : Lambda<Any?>(2), Function2<BindingDI<*>, Map<String, Any?>, Any?> {
    override fun invoke(scope: BindingDI<*>, arguments: Map<String, Any?>): Any? {
        return creator.invoke(ActivityBindingContext(scope, arguments))
    }
}
