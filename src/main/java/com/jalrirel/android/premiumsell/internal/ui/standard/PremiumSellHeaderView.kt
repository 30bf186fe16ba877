/*
 * Page header with a title and an optional subtext, each backed by a TextView from the inflated
 * layout and read or written through a property.
 */
package com.jalrirel.android.premiumsell.internal.ui.standard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.android.premiumsell.R

class PremiumSellHeaderView
	@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	:
	FrameLayout(context, attrs, defStyleAttr)
{
	companion object

	private val subtextView: TextView
		get() = findViewById(R.id.top_subtext)

	private val titleTextView: TextView
		get() = findViewById(R.id.top_text1)

	// An empty value hides the subtext with GONE so it takes no space, and any non-empty value
	// shows it again; for example, "" hides the view and "Save" restores it.
	var subtext: CharSequence
		get() = subtextView.text
		set(value) { subtextView.visibility = if (value.isEmpty()) GONE else VISIBLE; subtextView.text = value }

	var titleText: CharSequence
		get() = titleTextView.text
		set(value) { titleTextView.text = value }

	init
	{
		View.inflate(context, R.layout.view_premium_page_header, this)
	}
}
