/*
 * Vertical container view that inflates its section layout into itself and sets the header text
 * from the custom fdaHeaderText attribute.
 */
package com.jalrirel.android.main.timeline.internal

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.jalrirel.two.R
import com.jalrirel.two.databinding.ViewSectionBinding

@SuppressLint("Recycle")
internal class SectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewSectionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Set after the superclass constructor has run, so it overrides any orientation given in
        // XML.
        orientation = VERTICAL
        context.obtainStyledAttributes(
            attrs, R.styleable.SectionView, defStyleAttr, 0
        ).apply {
            // If the attribute is absent, the header keeps the layout's own text.
            getString(R.styleable.SectionView_fdaHeaderText)?.let { binding.headerText.text = it }
            recycle()
        }
    }
}
