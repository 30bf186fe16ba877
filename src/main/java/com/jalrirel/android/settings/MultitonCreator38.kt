package com.jalrirel.android.settings

import ag.c_2

import com.jalrirel.android.extensions.ActivityBindingContext

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class MultitonCreator38(private val creator: Function1<Any?, Any?>) : Lambda<Any?>(2), Function2<c_2, Map<String, Any?>, Any?> {
    override fun invoke(scope: c_2, arguments: Map<String, Any?>): Any? {
        // Passes scope, the argument map and creator straight through and returns the result
        // unchanged.
        return ActivityBindingContext.i(scope, arguments, creator)
    }
}
