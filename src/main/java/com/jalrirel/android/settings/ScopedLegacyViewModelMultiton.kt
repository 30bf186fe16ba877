package com.jalrirel.android.settings

import org.kodein.di.bindings.BindingDI


import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.ralretor.LegacyViewModel

import kotlin.jvm.functions.Function2

import kotlin.jvm.internal.Lambda

/**
 * Unlike the provider classes, this one never calls startCoroutines itself; creator is handed on
 * unchanged.
 */
class ScopedLegacyViewModelMultiton(val creator: (ActivityBindingContext) -> LegacyViewModel) :
    Lambda<Any?>(2),
    Function2<BindingDI<*>, Map<String, *>, Any?> {
    /**
     * The multiton and the arguments map go to creator as an ActivityBindingContext, whose result is
     * returned untyped.
     */
    override fun invoke(multiton: BindingDI<*>, arguments: Map<String, *>): Any? =
        creator.invoke(ActivityBindingContext(multiton, arguments))
}
