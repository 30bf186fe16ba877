/*
 * Card that inflates the top-card layout into itself on construction; @JvmOverloads exposes the
 * one-, two- and three-argument constructors to Java and XML inflation.
 */
package com.jalrirel.android.ripoffprotection.internal

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.jalrirel.android.ripoffprotection.R

internal class TopCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
  CardView(context, attrs, defStyleAttr) {
  init {
    inflate(context, R.layout.view_ripoff_top_card, this)
  }
}
