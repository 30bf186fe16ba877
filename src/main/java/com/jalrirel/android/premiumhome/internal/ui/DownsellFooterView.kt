/*
 * Inflates its own footer layout into itself, then lets callers set a click handler on the base
 * layout and a string resource for the subtext.
 */
package com.jalrirel.android.premiumhome.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.jalrirel.two.R

class DownsellFooterView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved with findViewById on every access rather than cached; it finds the view only
     * because init has already inflated the layout.
     */
    private val baseLayout
        get() = findViewById<ConstraintLayout>(R.id.arr_footer_base_layout)

    private val subtext
        get() = findViewById<TextView>(R.id.downsell_subtext)

    init {
        View.inflate(context, R.layout.view_arr_footer, this)
    }

    fun goToDownsellSelected(block: () -> Unit) {
        baseLayout.setOnClickListener { block() }
    }

    fun setSubtext(@StringRes subtextRes: Int) {
        subtext.setText(subtextRes)
    }

}
