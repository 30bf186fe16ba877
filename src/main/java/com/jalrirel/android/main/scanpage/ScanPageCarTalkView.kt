/*
 * A scan-page card that inflates its own layout into this FrameLayout and opens CarTalkActivity
 * when the card is tapped.
 */
package com.jalrirel.android.main.scanpage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jalrirel.android.cartalk.CarTalkActivity
import com.jalrirel.android.extensions.setThrottledClickListener
import com.jalrirel.two.databinding.ViewScanPageCarTalkBinding

class ScanPageCarTalkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewScanPageCarTalkBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The click listener is set each time the view is attached. The lambda's view is the
        // tapped card, and its context launches the activity.
        binding.baseCardView.setThrottledClickListener { it.goToCarTalk() }
    }

    private fun Context.goToCarTalk() {
        CarTalkActivity.launch(this)
    }
}
