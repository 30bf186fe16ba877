package com.jalrirel.android.extensions

import android.app.Activity
import ff.a_2

/**
 * Delegates to [binding], exposing its context as an [Activity].
 */
class ActivityBindingContext(
    private val binding: a_2,
    private val arguments: Map<String, Any?>,
) : a_2 by binding {
    /**
     * Throws ClassCastException if the wrapped binding's context is not an Activity.
     */
    override val context: Activity get() = binding.context as Activity
}
