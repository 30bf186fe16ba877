/*
 * Custom views that show up to three further repair estimates, each in its own bulleted text box.
 * OtherFixesBox inflates a layout expected to hold three FixTextBox children. bindOtherFixes hands
 * each estimate, by position, to one box and hides any box left without one. Each FixTextBox fills
 * a name-and-total line plus optional parts and labor lines built by the RepairEstimate extension
 * functions, and hides lines that come back empty.
 */
package com.jalrirel.android.repairs.confirmedfix.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.android.repairs.RepairEstimate
import com.jalrirel.two.R

internal class OtherFixesBox @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_other_fixes_box, this)
    }

    /**
     * Resolved with findViewById on every access rather than cached, so it only finds the view
     * after init has inflated the layout.
     */
    private val fixBox1: FixTextBox
        get() = findViewById(R.id.fix_box1)

    private val fixBox2: FixTextBox
        get() = findViewById(R.id.fix_box2)


    private val fixBox3: FixTextBox
        get() = findViewById(R.id.fix_box3)

    /**
     * At most three estimates are shown and any extras are ignored. A box with no matching
     * estimate is hidden.
     */
    fun bindOtherFixes(other: List<RepairEstimate>) {
        fixBox1.visibility = other.firstOrNull()
                ?.let { fixBox1.bindConfirmedFix(it); View.VISIBLE } ?: View.GONE

        fixBox2.visibility = other.getOrNull(1)
                ?.let { fixBox2.bindConfirmedFix(it); View.VISIBLE } ?: View.GONE

        fixBox3.visibility = other.getOrNull(2)
                ?.let { fixBox3.bindConfirmedFix(it); View.VISIBLE } ?: View.GONE
    }

    class FixTextBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            FrameLayout(context, attrs, defStyleAttr) {

        private val laborText: TextView
            get() = findViewById(R.id.labor_text)

        private val partsText: TextView
            get() = findViewById(R.id.parts_text)

        private val fixText: TextView
            get() = findViewById(R.id.fix_text)

        init {
            View.inflate(context, R.layout.view_confirmed_fix_other_fixes_fix_text, this)
        }

        /**
         * Prefixes a bullet character and a space.
         */
        private fun String.toBulleted() = "\u2022 $this"
        fun bindConfirmedFix(repair: RepairEstimate) {
            // Unlike the parts and labor lines, this line is never hidden: with no total range its
            // text is set to null and it keeps whatever visibility it had.
            fixText.text = repair.repairNameWithTotalCostRangeString()
                    ?.toBulleted()

            partsText.setTextOrGone {
                repair.genericPartsRangeTitleString(context)?.toBulleted()
            }
            laborText.setTextOrGone {
                repair.genericLaborRangeTitleString(context)?.toBulleted()
            }
        }

        private inline fun TextView.setTextOrGone(string: () -> String?) {
            val str = string.invoke()
            // Blank strings count as missing, so whitespace-only text hides the line just as null
            // does.
            if (str.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                text = str
                visibility = View.VISIBLE
            }
        }
    }

}
