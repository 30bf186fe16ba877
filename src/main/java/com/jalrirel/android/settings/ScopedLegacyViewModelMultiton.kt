package com.jalrirel.android.settings

import ag.c_2


import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.ralretor.LegacyViewModel

import xc.n_2

import kotlin.jvm.internal.Lambda

/**
 * Unlike the provider classes, this one never calls startCoroutines itself; creator is handed on
 * unchanged.
 */
class ScopedLegacyViewModelMultiton(val creator: (ActivityBindingContext) -> LegacyViewModel) :
    Lambda<Any?>(2),
    n_2<c_2<*>, Map<String, *>, Any?> {
    /**
     * The multiton, the arguments map and creator all go to ActivityBindingContext.i, whose result is returned
     * untyped.
     */
    override fun invoke(multiton: c_2<*>, arguments: Map<String, *>): Any? =
        ActivityBindingContext.i(multiton, arguments, creator)
}
