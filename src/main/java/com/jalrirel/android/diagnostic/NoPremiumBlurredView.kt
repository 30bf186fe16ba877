/*
 * Custom view that inflates a blurred confirmed-fix layout into itself and lets a caller hang one
 * click action on both the blurred image and the see-fixes button.
 */
package com.jalrirel.android.diagnostic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView

internal class NoPremiumBlurredView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val blurredImage: AppCompatImageView
        get() = findViewById(com.jalrirel.two.R.id.blurred_image)

    private val seeFixesButton: Button
        get() = findViewById(com.jalrirel.two.R.id.see_confirmed_fix_button)

    init {
        View.inflate(context, com.jalrirel.two.R.layout.view_confirmed_fix_issue_select_blurred, this)
    }

    /**
     * Calling again replaces the earlier action on both views, since each holds one click
     * listener.
     */
    fun onSeeConfirmedFixClicked(block: () -> Unit) {
        blurredImage.setOnClickListener { block() }
        seeFixesButton.setOnClickListener { block() }
    }
}
