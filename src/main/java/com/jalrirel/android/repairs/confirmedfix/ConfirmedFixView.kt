/*
 * A FrameLayout that shows confirmed repair estimates: the first fills the main fix box, and the
 * rest go into an other-fixes section that is shown or hidden as a group. It also passes the
 * schedule-repair click from the price guarantee view to a callback the caller supplies.
 */
package com.jalrirel.android.repairs.confirmedfix

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jalrirel.android.repairs.RepairEstimate
import com.jalrirel.two.databinding.ViewConfirmedFixBinding

class ConfirmedFixView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToParent set to true, the inflated layout becomes this FrameLayout's child.
     */
    private val binding = ViewConfirmedFixBinding.inflate(LayoutInflater.from(context), this, true)

    private fun shutOffOtherFixes(viewBinding: ViewConfirmedFixBinding) = viewBinding.run {
        otherFixesTitle.visibility = View.GONE
        otherFixesSubtext.visibility = View.GONE
        otherFixesBox.visibility = View.GONE
    }

    /**
     * fixes must not be empty, because first() throws on an empty list. With three estimates, the
     * main box gets the first and the other box gets the last two. With one, the other-fixes views
     * are set to GONE so a previous bind doesn't leave them visible.
     */
    fun bindConfirmedFixes(fixes: List<RepairEstimate>) {
        binding.run {
            mainFixBox.bindConfirmedFix(fixes.first())
            if (hasOtherFixes(fixes)) {
                otherFixesTitle.visibility = View.VISIBLE
                otherFixesSubtext.visibility = View.VISIBLE
                otherFixesBox.visibility = View.VISIBLE
                otherFixesBox.bindOtherFixes(getOtherFixes(fixes))
            } else {
                shutOffOtherFixes(binding)
            }
        }
    }

    private fun getOtherFixes(fixes: List<RepairEstimate>) = fixes.drop(n = 1)

    private fun hasOtherFixes(fixes: List<RepairEstimate>) = fixes.size > 1

    fun onFindMechanicSelected(block: () -> Unit) {
        binding.priceGuaranteeView.onScheduleRepairClicked { block() }
    }
}
