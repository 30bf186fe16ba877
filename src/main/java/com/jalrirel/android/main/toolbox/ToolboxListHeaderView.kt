/*
 * A section header that inflates its own layout and sets its title from a string resource id. The
 * title view is looked up by id on every access.
 */
package com.jalrirel.android.main.toolbox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.jalrirel.two.R

class ToolboxListHeaderView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Constructor used when the view is inflated from XML.
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        View.inflate(context, R.layout.view_live_gauges_list_header, this)
    }

    private val titleText: TextView
        get() = findViewById(R.id.title_text)

    fun setTitle(@StringRes title: Int) {
        titleText.text = resources.getString(title)
    }
}
