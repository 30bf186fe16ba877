/*
 * Shows a network error message with a retry button inside a ConstraintLayout. The layout is
 * inflated in init, a tap on the button is forwarded to whichever block was last passed to
 * onRetryClicked, and setMessage swaps in a string resource.
 */
package com.jalrirel.android

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrirel.android.vehicle.R

class VehicleNetworkIssueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null until onRetryClicked is called, so taps before then do nothing.
     */
    private var retryClickListener: RetryClickListener? = null

    init {
        inflate(context, R.layout.view_vehicle_network_issue, this)

        findViewById<TextView>(R.id.retry_button).setOnClickListener {
            retryClickListener?.onRetryClicked()
        }
    }

    /**
     * Each call replaces the previous listener, so only the latest block runs.
     */
    fun onRetryClicked(block: () -> Unit) {
        retryClickListener = object : RetryClickListener {
            override fun onRetryClicked() {
                block()
            }
        }
    }

    fun setMessage(@StringRes message: Int) {
        findViewById<TextView>(R.id.error_message_text).text = resources.getString(message)
    }

    interface RetryClickListener {
        fun onRetryClicked()
    }
}
