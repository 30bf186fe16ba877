/*
 * A FrameLayout that inflates view_main_fix_box into itself and fills a title, a total cost and
 * parts and labor lines from a RepairEstimate. bindRepairEstimate formats each PriceRange with
 * toRangeString. bindConfirmedFix uses the generic title-string helpers and hides rows that have
 * no text. The child views are getters that call findViewById on every access, so they resolve
 * only after init has inflated the layout.
 */
package com.jalrirel.android.repairs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrirel.android.repairs.confirmedfix.internal.genericLaborRangeTitleString
import com.jalrirel.android.repairs.confirmedfix.internal.genericPartsRangeTitleString
import com.jalrirel.android.repairs.confirmedfix.internal.genericTotalCostRangeTitleString
import com.jalrirel.two.R

class SingleFixBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These views are not cached, so each read repeats the findViewById lookup.
     */
    private val fixTitle: TextView
        get() = findViewById(R.id.main_fix_title)
    private val mainFixCost: TextView
        get() = findViewById(R.id.cost_text)
    private val partsRangeText: TextView
        get() = findViewById(R.id.parts_range_text)
    private val laborRangeText: TextView
        get() = findViewById(R.id.labor_range_text)
    private val partsAndLaborBox: ConstraintLayout
        get() = findViewById(R.id.parts_and_labor_box)

    init {
        // Passing this as the root attaches the inflated layout as a child. This must happen
        // before any of the getters above are used.
        inflate(context, R.layout.view_main_fix_box, this)
    }

    fun bindRepairEstimate(estimate: RepairEstimate) {
        fixTitle.text = estimate.repairName

        // A null range sets the text to null, which clears the TextView. Visibility is left
        // unchanged on this path.
        mainFixCost.text = estimate.totalRange?.toTotalCostString()

        partsRangeText.text = estimate.partsRange?.toPartsCostString()
        laborRangeText.text = estimate.laborRange?.toLaborCostString()
    }

    fun bindConfirmedFix(repair: RepairEstimate) {
        fixTitle.text = repair.repairName

        mainFixCost.text = repair.genericTotalCostRangeTitleString(context)

        val parts = repair.genericPartsRangeTitleString(context)
        val labor = repair.genericLaborRangeTitleString(context)

        partsRangeText.text = parts
        laborRangeText.text = labor

        // Visibility is only ever set to GONE here, never back to VISIBLE, so a row hidden by an
        // earlier bind stays hidden. For example, parts null with labor present hides
        // partsRangeText but keeps the box.
        if (parts == null && labor == null) {
            partsAndLaborBox.visibility = View.GONE
        } else if (parts == null) {
            partsRangeText.visibility = View.GONE
        } else if (labor == null) {
            laborRangeText.visibility = View.GONE
        }
    }

    /**
     * The total has no label, while parts and labor wrap the same range string in a labelled
     * string resource.
     */
    private fun RepairEstimate.PriceRange.toTotalCostString() = toRangeString()

    private fun RepairEstimate.PriceRange.toPartsCostString() =
        context.getString(R.string.parts_colon, toRangeString())

    private fun RepairEstimate.PriceRange.toLaborCostString() =
        context.getString(R.string.labor_colon, toRangeString())
}
