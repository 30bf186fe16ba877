/*
 * A FrameLayout holding one text view that shows a single digit. Callers set number to a value
 * from 0 to 9 and it is written as text; any value outside that range throws
 * IllegalArgumentException.
 */
package com.jalrirel.android.premiumsell.internal.ui.downsell.timer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.android.premiumsell.R

internal class TimerNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_timer_number, this)
    }

    private val wrappedText: TextView
        get() = findViewById(R.id.wrapped_text_view)

    /**
     * Write-only: the getter is hidden from Kotlin callers and throws if it is ever reached.
     */
    var number: Int
        @Deprecated("", level = DeprecationLevel.HIDDEN)
        get() = throw UnsupportedOperationException()
        set(value) {
            if (value.isNumberValid) {
                wrappedText.text = value.toString()
            } else {
                throw IllegalArgumentException("$value is not a valid number for a timer digit!")
            }
        }

    private val Int.isNumberValid get() = this in 0..9
}
