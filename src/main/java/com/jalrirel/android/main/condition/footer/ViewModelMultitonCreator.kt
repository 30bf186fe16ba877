/*
 * Adapts a view-model factory into a two-argument function for a Kodein multiton binding. Each
 * call passes the binding and the Arguments key to withActivityBindingContext along with the
 * creator, and returns that call's result as Any?.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.extensions.withActivityBindingContext

import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.viewmodel.ViewModel

import org.kodein.di.bindings.BindingDI

class ViewModelMultitonCreator(private val creator: (ActivityBindingContext) -> ViewModel) : (BindingDI<*>, Arguments) -> Any? {
    override fun invoke(multiton: BindingDI<*>, arguments: Arguments): Any? {
        return multiton.withActivityBindingContext(arguments, creator)
    }
}
