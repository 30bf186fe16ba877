package com.jalrirel.android.settings

import ag.c_2


import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.ralretor.LegacyViewModel

import xc.n_2

import kotlin.jvm.internal.Lambda

/**
 * Same as ScopedLegacyViewModelMultiton; it does not call startCoroutines itself and passes
 * creator on unchanged.
 */
class ScopedLegacyViewModelMultitonB(val creator: (ActivityBindingContext) -> LegacyViewModel) :
    Lambda<Any?>(2),
    n_2<c_2<*>, Map<String, *>, Any?> {
    /**
     * The multiton, the arguments map and creator go to ActivityBindingContext.i, and its untyped result is
     * returned.
     */
    override fun invoke(multiton: c_2<*>, arguments: Map<String, *>): Any? =
        ActivityBindingContext.i(multiton, arguments, creator)
}
