/*
 * Custom view that inflates the condition top layout into itself and exposes its child views as
 * read-only properties. Each property looks its view up by id with findViewById on every access
 * rather than holding a reference, so callers always get whatever view is attached under that id.
 */
package com.jalrirel.android.main.condition.diagnostic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.main.LastUpdatedTextView
import com.jalrirel.android.wrenches.ScanButtonView
import com.jalrirel.two.R

class ConditionTopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Inflating in init attaches the layout before any property can be read; every getter below
     * depends on these children already being present.
     */
    init {
        inflate(context, R.layout.view_condition_top, this)
    }

    val reportLayout: ConstraintLayout
        get() = findViewById(R.id.condition_diagnostic_report_layout)

    val reportText: TextView
        get() = findViewById(R.id.condition_diagnostic_report_text)

    val arrowImage: AppCompatImageView
        get() = findViewById(R.id.condition_report_arrow_image)

    val lastUpdatedText: LastUpdatedTextView
        get() = findViewById(R.id.condition_last_updated_text)

    val issuesText: TextView
        get() = findViewById(R.id.condition_issues_text)

    val scanButtonView: ScanButtonView
        get() = findViewById(R.id.condition_wrenches_view)

    val statusText: TextView
        get() = findViewById(R.id.condition_status_text)

    val dividerLine: View
        get() = findViewById(R.id.divider_line)

}
