package com.jalrirel.android.settings

import org.kodein.di.bindings.BindingDI


import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.ralretor.LegacyViewModel

import kotlin.jvm.functions.Function2

import kotlin.jvm.internal.Lambda

/**
 * Same as ScopedLegacyViewModelMultiton; it does not call startCoroutines itself and passes
 * creator on unchanged.
 */
class ScopedLegacyViewModelMultitonB(val creator: (ActivityBindingContext) -> LegacyViewModel) :
    Lambda<Any?>(2),
    Function2<BindingDI<*>, Map<String, *>, Any?> {
    /**
     * The multiton and the arguments map go to creator as an ActivityBindingContext, and its untyped
     * result is returned.
     */
    override fun invoke(multiton: BindingDI<*>, arguments: Map<String, *>): Any? =
        creator.invoke(ActivityBindingContext(multiton, arguments))
}
