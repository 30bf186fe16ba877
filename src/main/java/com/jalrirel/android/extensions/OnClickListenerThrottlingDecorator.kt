/*
 * Wraps a click listener so that a click reaches it only when
 * lastClickTime.happenedWithin(throttleMillis, ChronoUnit.MILLIS) is false. Blocked clicks are
 * dropped, not queued.
 */
package com.jalrirel.android.extensions

import android.view.View
import java.time.Instant
import java.time.temporal.ChronoUnit

internal class OnClickListenerThrottlingDecorator(
    private val wrapped: View.OnClickListener,
    private val throttleMillis: Long = 500L
) : View.OnClickListener {

    private var lastClickTime = Instant.MIN

    private fun areClicksCurrentlyAllowed(): Boolean =
        !lastClickTime.happenedWithin(throttleMillis, ChronoUnit.MILLIS)

    private fun callTheWrappedListener(view: View) = wrapped.onClick(view)

    override fun onClick(view: View) = areClicksCurrentlyAllowed().let {
        if (it) {
            callTheWrappedListener(view)
            // The time is recorded after the wrapped call returns, so the window counts from its
            // end. If that call throws, no time is recorded.
            lastClickTime = Instant.now()
        }
    }
}
