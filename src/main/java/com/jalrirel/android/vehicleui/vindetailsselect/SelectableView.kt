/*
 * A frame layout that inflates view_selectable into itself when constructed and lets callers set
 * the text of its title_text label. setText looks that label up again on every call rather than
 * caching it.
 */
package com.jalrirel.android.vehicleui.vindetailsselect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.android.vehicleui.R

class SelectableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
) {
    init {
        View.inflate(context, R.layout.view_selectable, this)
    }

    private val titleTextView: TextView
        get() = findViewById(R.id.title_text)

    fun setText(text: String) {
        titleTextView.text = text
    }
}
