/*
 * Custom frame view that inflates its layout once at construction and fills it from an Issue
 * through drawFromIssue. That method runs the section setters in a fixed order: error code, simple
 * description, the optional severity block, then consequences. Each setter either fills its views
 * or hides that section's title, content and divider, so sections without data collapse out of the
 * layout.
 */
package com.jalrirel.android.diagnostic.issuedetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.jalrirel.android.pulleventapi.models.Issue
import com.jalrirel.two.R
import com.jalrirel.two.databinding.ViewBasicInfoBinding

class BasicInfoView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Inflated with attachToParent set to true, so the layout's views become children of this
    // frame immediately and the binding is ready before any setter runs.
    private val binding = ViewBasicInfoBinding
        .inflate(LayoutInflater.from(context), this, true)

    fun drawFromIssue(issue: Issue, shouldShowSeverity: Boolean) {
        setTopField(issue)
        setSimpleDescription(issue)
        // Severity views are only made visible inside setSeverityLevel, so when the flag is false
        // they keep whatever visibility the layout gives them.
        if (shouldShowSeverity) setSeverityLevel(issue)
        setConsequences(issue)
    }

    private fun setConsequences(issue: Issue) {
        val consequences = issue.toConsequencesWithDefault()
        binding.consequencesList.adapter =
            BulletedAdapter(context, R.layout.item_issue_consequence, consequences)
    }

    private fun setSeverityLevel(issue: Issue) {
        binding.severityLevelImage.visibility = View.VISIBLE
        binding.severityLevelTitleText.visibility = View.VISIBLE
        binding.divider3.visibility = View.VISIBLE

        binding.severityLevelImage.setImageDrawable(
            ContextCompat.getDrawable(
                context, issue.toSeverityImage()
            )
        )

        // The possible-warning texts are shown only for POSSIBLE certainty; any other certainty
        // leaves them as the layout defines them.
        if (issue.certainty == Issue.Certainty.POSSIBLE) {
            binding.possibleWarningTitle.visibility = View.VISIBLE
            binding.possibleWarningContent.visibility = View.VISIBLE
        }
    }

    private fun setSimpleDescription(issue: Issue) {
        // A non-null description takes priority; a DTC issue without one gets two placeholder
        // lines joined by a newline; any other issue hides the whole description section.
        when {
            issue.simpleDescription != null -> binding.simpleDescriptionContentText
                .setText(issue.simpleDescription)

            issue is Issue.DtcIssue -> {
                binding.simpleDescriptionContentText
                    .append(context.getString(R.string.placeholder_dtc_name))
                binding.simpleDescriptionContentText.append("\n")
                binding.simpleDescriptionContentText
                    .append(context.getString(R.string.placeholder_dtc_consequences))
            }
            else -> {
                binding.simpleDescriptionTitleText.visibility = View.GONE
                binding.simpleDescriptionContentText.visibility = View.GONE
                binding.divider2.visibility = View.GONE
            }
        }
    }

    private fun setTopField(issue: Issue) {
        if (issue is Issue.DtcIssue) {
            binding.errorTypeContentText.text = issue.code
        } else {
            binding.errorTypeTitleText.visibility = View.GONE
            binding.errorTypeContentText.visibility = View.GONE
            binding.divider1.visibility = View.GONE
        }
    }

    // An empty consequence list becomes a single default message, so the bulleted list always has
    // at least one row.
    private fun Issue.toConsequencesWithDefault(): List<String> = when (consequences.isEmpty()) {
        true -> listOf(resources.getString(R.string.dtc_details_default_consequence))
        false -> consequences
    }

    // Unknown severity values fall back to the mid-level image
    private fun Issue.toSeverityImage(): Int = when (severity) {
        1 -> R.drawable.wrench_severity_level1
        2 -> R.drawable.wrench_severity_level2
        3 -> R.drawable.wrench_severity_level3
        4 -> R.drawable.wrench_severity_level4
        5 -> R.drawable.wrench_severity_level5
        else -> R.drawable.wrench_severity_level3
    }

    // Prefixes each string with a bullet character and a space before handing the list to
    // ArrayAdapter, so Stalling is displayed as • Stalling.
    class BulletedAdapter(context: Context, layout: Int, items: List<String>) :
        ArrayAdapter<String>(context, layout, items.map { "\u2022 $it" })
}
