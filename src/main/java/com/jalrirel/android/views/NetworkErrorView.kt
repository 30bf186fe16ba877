/*
 * An error view with a message and a retry button whose text callers can set from strings or
 * resources. onRetryClicked wraps the given block in a listener stored on the view. The button's
 * click handler, set whenever the view attaches to a window, reads that field only when clicked.
 * So the block may be supplied before or after attaching, and a replacement takes effect at once.
 * Clicks before any block is set do nothing.
 */
package com.jalrirel.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jalrirel.android.core.databinding.ViewNetworkErrorBinding

class NetworkErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding =
        ViewNetworkErrorBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: RetryClickedListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The handler is set again on every attach, replacing the earlier one.
        binding.retryButton.setOnClickListener {
            listener?.retryClicked()
        }
    }

    fun setCtaText(text: String) {
        binding.retryButton.text = text
    }

    fun setCtaTextRes(stringRes: Int) {
        setCtaText(context.getString(stringRes))
    }

    fun setMessageText(message: String) {
        binding.networkErrorMessage.text = message
    }

    fun setMessageRes(stringRes: Int) {
        setMessageText(context.getString(stringRes))
    }

    fun onRetryClicked(block: () -> Unit) {
        // Each call replaces the previous listener, so only the latest block runs.
        listener = object : RetryClickedListener {
            override fun retryClicked() {
                block()
            }
        }
    }

    interface RetryClickedListener {
        fun retryClicked()
    }
}
