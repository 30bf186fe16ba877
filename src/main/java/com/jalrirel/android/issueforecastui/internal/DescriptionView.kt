/*
 * Inflates the issue description layout into itself and, when bound to a forecast, shows that
 * forecast's issue meaning as its text.
 */
package com.jalrirel.android.issueforecastui.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.jalrirel.android.issueforecast.IssueForecast
import com.jalrirel.android.issueforecastui.R

internal class DescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.view_issue_description, this)
    }

    /**
     * The view is looked up again on every access instead of being cached, so it only works after
     * the inflate in init has run.
     */
    private val descriptionText: TextView
        get() = findViewById(R.id.description_text)

    fun bindIssueOccurrence(issueForecast: IssueForecast) {
        descriptionText.text = issueForecast.issueContent.meaning
    }
}
