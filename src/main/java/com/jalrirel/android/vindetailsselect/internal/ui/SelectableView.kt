/*
 * A frame layout that inflates view_selectable into itself when built and shows one line of text
 * through the title_text TextView in that layout.
 */
package com.jalrirel.android.vindetailsselect.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.android.vindetailsselect.R

internal class SelectableView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_selectable, this)
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.title_text).text = text
    }
}
