/*
 * Shows one line of text in a frame; the attribute selector's adapter builds one of these per row.
 */
package com.jalrirel.android.vehicle.completevindetails.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.jalrirel.two.R

class SelectableView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  init {
    // Passing this as root attaches the layout's views as children, so setText can find title_text
    // by id.
    View.inflate(context, R.layout.view_selectable, this)
  }

  fun setText(text: String) {
    findViewById<TextView>(R.id.title_text).text = text
  }
}
