package com.jalrirel.android.main.condition.footer

import a5.a_2

import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.viewmodel.ViewModel

import ig.c_2

/**
 * Implementing the function type lets an instance stand in for a two-argument lambda.
 */
class ViewModelMultitonCreator(private val creator: (ActivityBindingContext) -> ViewModel) : (c_2, Arguments) -> Any? {
    override fun invoke(multiton: c_2, arguments: Arguments): Any? {
        // Passes all three values on unchanged and returns the result as is, null included.
        return a_2.i(multiton, arguments, creator)
    }
}
