/*
 * Compound row that inflates its own layout with an item label and a value label, either of which
 * can be filled from XML attributes. The getters return those two TextViews so code can set their
 * text after inflation.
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
class SectionItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
   : LinearLayout(context, attrs, defStyleAttr) {

   init {
      LayoutInflater.from(context).inflate(R.layout.view_section_item, this, true)
      // Index 0 is the item text attribute, index 1 the value text attribute.
      context.withStyledAttributes(attrs, R.styleable.SectionItemView, defStyleAttr) {
         // An absent attribute gives null here, which leaves the layout's default text in place.
         getString(0)?.let { findViewById<TextView>(R.id.item_text).text = it }
         getString(1)?.let { findViewById<TextView>(R.id.value_text).text = it }
      }
   }

   /**
    * Looked up on each call rather than cached.
    */
   fun getItemText(): TextView = findViewById(R.id.item_text)
   fun getValueText(): TextView = findViewById(R.id.value_text)
}
