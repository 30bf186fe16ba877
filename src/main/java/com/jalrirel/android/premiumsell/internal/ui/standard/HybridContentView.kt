/*
 * Wraps the view_hybrid_content layout in a FrameLayout that inflates it during construction;
 * newInstance only calls the constructor with no attributes or style.
 */
package com.jalrirel.android.premiumsell.internal.ui.standard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.jalrirel.android.premiumsell.R

class HybridContentView
	constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	:
	FrameLayout(context, attrs, defStyleAttr)
{
	companion object
	{
		fun newInstance(context: Context): HybridContentView = HybridContentView(context)
	}

	init
	{
		View.inflate(context, R.layout.view_hybrid_content, this)
	}
}
