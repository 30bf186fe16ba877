/*
 * A header view that only inflates view_car_talk_header into itself during construction and has no
 * state or behavior beyond that layout.
 */
package com.jalrirel.android.cartalk.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.jalrirel.two.R

class HeaderView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  init {
    inflate(context, R.layout.view_car_talk_header, this)
  }
}
