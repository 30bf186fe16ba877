/*
 * Shows a summary header for a list of issues: a count line plus a severity banner. drawFromIssues
 * sets the count, reduces the list to one maximum severity, and sends it to one of three level
 * setters. Each setter first dims all three colored images and then lights one. It also writes the
 * status title, its color and the description.
 */
package com.jalrirel.android.diagnostic.issueselect

import android.util.AttributeSet
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jalrirel.android.diagnostic.getMaxSeverity
import com.jalrirel.android.pulleventapi.models.Issue
import com.jalrirel.two.R
import com.jalrirel.two.databinding.ViewIssuesListHeaderBinding

class IssuesListHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates the header layout with this view as parent, so its views sit directly under this
     * ConstraintLayout.
     */
    private val binding = ViewIssuesListHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Can be called again with a new list: every setter resets all three images, so earlier state
     * does not carry over.
     */
    fun drawFromIssues(issues: List<Issue>) {
        binding.diagnosticReportIssuesText.text = resources.getString(R.string.diagnostic_report_issues_found, issues.size)
        val maxSeverity = issues.getMaxSeverity()
        configurePageFromSeverity(maxSeverity)
    }

    private fun configurePageFromSeverity(maxSeverity: Int) {
        // Level 0 maps to low (green) and 1 to 3 map to medium (yellow). Anything else, including
        // values above 3 or below 0, maps to high (red). For example, a maximum of 4 shows the
        // major-impact texts.
        when (maxSeverity) {
            0 -> setLowSeverity()
            1,2,3 -> setMediumSeverity()
            else -> setHighSeverity()
        }
    }

    /**
     * Without this reset, a redraw from high to low would leave the red image fully opaque beside
     * the green one.
     */
    private fun setAllSeverityImagesLow() {
        binding.greenSeverityImage.alpha = 0.25f
        binding.yellowSeverityImage.alpha = 0.25f
        binding.redSeverityImage.alpha = 0.25f
    }

    private fun setHighSeverity() {
        setAllSeverityImagesLow()
        binding.redSeverityImage.alpha = 1.0f
        binding.diagnosticReportStatusText.setText(R.string.diagnostic_report_major_driving_impact)
        binding.diagnosticReportStatusText.setTextColor(ContextCompat.getColor(context, R.color.alert_red))
        binding.diagnosticReportStatusDescriptionText.setText(R.string.diagnostic_report_major_driving_impact_description)
    }

    private fun setLowSeverity() {
        setAllSeverityImagesLow()
        binding.greenSeverityImage.alpha = 1.0f
        binding.diagnosticReportStatusText.setText(R.string.diagnostic_report_minor_driving_impact)
        binding.diagnosticReportStatusText.setTextColor(ContextCompat.getColor(context, R.color.alert_green))
        binding.diagnosticReportStatusDescriptionText.setText(R.string.diagnostic_report_minor_driving_impact_description)
    }

    private fun setMediumSeverity() {
        setAllSeverityImagesLow()
        binding.yellowSeverityImage.alpha = 1.0f
        // The medium level reuses the minor-impact title and description from the low level. Only
        // the yellow image and text color set it apart.
        binding.diagnosticReportStatusText.setText(R.string.diagnostic_report_minor_driving_impact)
        binding.diagnosticReportStatusText.setTextColor(ContextCompat.getColor(context, R.color.alert_yellow))
        binding.diagnosticReportStatusDescriptionText.setText(R.string.diagnostic_report_minor_driving_impact_description)
    }

    companion object
}
