/*
 * Vertical container that inflates a header layout into itself and sets the header text from an
 * optional XML attribute. Children declared in XML are added after this constructor runs, so they
 * follow the header.
 */
package com.jalrirel.android.main.timeline.controllers

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.withStyledAttributes
import com.jalrirel.two.R

@SuppressLint("Recycle")
class SectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
   : LinearLayout(context, attrs, defStyleAttr) {

   init {
      // Set before inflating so that the header and any later children stack from top to bottom.
      orientation = VERTICAL

      LayoutInflater.from(context).inflate(R.layout.view_section, this, true)
      // Index 0 is the header text attribute.
      context.withStyledAttributes(attrs, R.styleable.SectionView, defStyleAttr) {
         getString(0)?.let { findViewById<TextView>(R.id.header_text).text = it }
      }
   }
}
