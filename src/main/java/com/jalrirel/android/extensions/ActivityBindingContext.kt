package com.jalrirel.android.extensions

import android.app.Activity
import org.kodein.di.bindings.BindingDI

/**
 * Delegates to [binding], exposing its context as an [Activity].
 */
class ActivityBindingContext(
    private val binding: BindingDI<Any>,
    private val arguments: Map<String, Any?>,
) : BindingDI<Any> by binding {
    /**
     * Throws ClassCastException if the wrapped binding's context is not an Activity.
     */
    override val context: Activity get() = binding.context as Activity
}
