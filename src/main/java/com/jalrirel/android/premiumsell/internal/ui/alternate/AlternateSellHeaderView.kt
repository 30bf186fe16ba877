/*
 * A header whose whole content comes from inflating its layout into this FrameLayout at
 * construction.
 */
package com.jalrirel.android.premiumsell.internal.ui.alternate

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.jalrirel.android.premiumsell.R

internal class AlternateSellHeaderView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
	init {
		inflate(context, R.layout.view_alternate_sell_header, this)
	}
}
