/*
 * Inflates the view_what_is_emissions layout into itself when constructed, so it works the same
 * from XML or from code.
 */
package com.jalrirel.android.emissions.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.jalrirel.two.R

class WhatIsEmissionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.view_what_is_emissions, this)
    }
}
