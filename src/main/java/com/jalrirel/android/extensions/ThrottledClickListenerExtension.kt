/*
 * Gives a view a click listener that passes the clicked view's context to block, throttled at the
 * decorator's default 500 ms.
 */
package com.jalrirel.android.extensions

import android.content.Context
import android.view.View

fun View.setThrottledClickListener(block: (Context) -> Unit) =
    setOnClickListener(View.OnClickListener { view ->
        view.context.let {
            block(it)
        }
    }.throttled())

private fun View.OnClickListener.throttled(): View.OnClickListener =
    OnClickListenerThrottlingDecorator(this)
