/*
 * Shows one repair estimate in the issue-select content area. The layout is inflated into this
 * view when it is constructed. bindRepair fills the repair name and the total, parts and labor
 * range texts, and hides whatever has no range. onGoToConfirmedFixClicked sends taps on the title
 * row and the see-more row to one callback.
 */
package com.jalrirel.android.diagnostic.issueselect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jalrirel.android.repairs.RepairEstimate
import com.jalrirel.android.repairs.confirmedfix.internal.genericLaborRangeTitleString
import com.jalrirel.android.repairs.confirmedfix.internal.genericPartsRangeTitleString
import com.jalrirel.android.repairs.confirmedfix.internal.genericTotalCostRangeTitleString
import com.jalrirel.two.databinding.ViewConfirmedFixIssueSelectContentBinding

class ConfirmedFixIssueSelectContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attaches to this FrameLayout (attachToParent true), so the layout's root becomes a child of
     * this view during construction.
     */
    private val binding = ViewConfirmedFixIssueSelectContentBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun bindRepair(fix: RepairEstimate) = with(binding) {
        repairNameText.text = fix.repairName
        // The range helpers take the view's context, which they need to build the text.
        totalPriceRangeText.text =  fix.genericTotalCostRangeTitleString(context)
        val partsRange = fix.genericPartsRangeTitleString(context)
        val laborRange = fix.genericLaborRangeTitleString(context)
        partsRangeText.text = partsRange
        laborRangeText.text = laborRange
        // Hide the whole row when neither range is known, otherwise only the missing one
        if (partsRange == null && laborRange == null) {
            partsAndLaborRow.visibility = View.GONE
        } else if (partsRange == null) {
            // Example: parts null and labor present hides only the parts text, and the row still
            // shows the labor range.
            partsRangeText.visibility = View.GONE
        } else if (laborRange == null) {
            laborRangeText.visibility = View.GONE
        }
    }

    fun onGoToConfirmedFixClicked(block: () -> Unit) = with(binding) {
        // Both rows run the same block. Calling this again replaces both earlier listeners.
        contentTitleRow.setOnClickListener { block() }
        contentSeeMoreRow.setOnClickListener { block() }
    }
}
