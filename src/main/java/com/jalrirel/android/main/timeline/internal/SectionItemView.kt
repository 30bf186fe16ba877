/*
 * Compound row view that inflates its item and value text views into itself and fills them from
 * the custom XML attributes fdaItemText and fdaValueText. Callers reach the two TextViews through
 * itemText and valueText to change them in code.
 */
package com.jalrirel.android.main.timeline.internal

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.jalrirel.two.R
import com.jalrirel.two.databinding.ViewSectionItemBinding

@SuppressLint("Recycle")
internal class SectionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init so that the binding already exists when the attributes are applied.
     */
    private val binding = ViewSectionItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(
            attrs, R.styleable.SectionItemView, defStyleAttr, 0
        ).apply {
            // An absent attribute leaves the text the layout already has.
            getString(R.styleable.SectionItemView_fdaItemText)?.let { binding.itemText.text = it }
            getString(R.styleable.SectionItemView_fdaValueText)?.let { binding.valueText.text = it }
            recycle()
        }
    }

    val itemText: TextView
        get() = binding.itemText

    val valueText: TextView
        get() = binding.valueText
}
