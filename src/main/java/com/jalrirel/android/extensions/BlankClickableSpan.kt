package com.jalrirel.android.extensions

import android.text.style.ClickableSpan
import android.view.View

/**
 * Holds no state, so this one instance can be set on many texts.
 */
object BlankClickableSpan : ClickableSpan() {

  // Only gives the text link styling; clicks are handled elsewhere.
  override fun onClick(widget: View) {

  }
}
