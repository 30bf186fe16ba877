/*
 * Shows the meaning text from an issue forecast's content in a single text view, inflated from its
 * own layout and filled whenever bindIssueOccurrence is called.
 */
package com.jalrirel.android.issueforecast.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.android.issueforecast.R
import com.jalrirel.android.issueforecast.internal.IssueForecast

internal class DescriptionView : FrameLayout {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        inflate(context, R.layout.view_issue_description, this)
    }

    /**
     * Looked up on every access rather than cached; the view exists once init has inflated the
     * layout.
     */
    private val descriptionText: TextView
        get() = findViewById(R.id.description_text)

    fun bindIssueOccurrence(issueForecast: IssueForecast) {
        descriptionText.text = issueForecast.issueContent.meaning
    }
}
