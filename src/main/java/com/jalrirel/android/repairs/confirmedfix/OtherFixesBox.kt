/*
 * Shows up to three other confirmed fixes, each in a FixTextBox from the inflated layout.
 * bindOtherFixes binds and shows one box for each fix present and hides the remaining boxes. Each
 * FixTextBox shows a bulleted title line plus parts and labor range lines, and hides a range line
 * that has no text.
 */
package com.jalrirel.android.repairs.confirmedfix

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

internal class OtherFixesBox : BaseCustomView {

    /**
     * Android XML inflation calls this two-argument constructor; it delegates with style attribute
     * 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, styleAttr: Int = 0) : super(context, attrs, styleAttr) {
        inflate(context, R.layout.view_other_fixes_box, this)
    }

    /**
     * The boxes are looked up by id on each access, so they resolve only after the constructor has
     * inflated the layout.
     */
    private val fixBox1 : FixTextBox get() = findViewById(R.id.fix_box1)
    private val fixBox2 : FixTextBox get() = findViewById(R.id.fix_box2)
    private val fixBox3 : FixTextBox get() = findViewById(R.id.fix_box3)

    /**
     * Only the first three fixes are shown, and later entries are ignored. A box with no fix at
     * its index is hidden.
     */
    fun bindOtherFixes(other : List<ConfirmedFix>) {
        // Example: with two fixes, boxes 1 and 2 are bound and VISIBLE and box 3 is GONE; with an
        // empty list all three are GONE.
        fixBox1.visibility = other.getOrNull(0)?.let { fixBox1.bindConfirmedFix(it); View.VISIBLE } ?: View.GONE
        fixBox2.visibility = other.getOrNull(1)?.let { fixBox2.bindConfirmedFix(it); View.VISIBLE } ?: View.GONE
        fixBox3.visibility = other.getOrNull(2)?.let { fixBox3.bindConfirmedFix(it); View.VISIBLE } ?: View.GONE
    }

    internal class FixTextBox : BaseCustomView {

        constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

        constructor(context: Context, attrs: AttributeSet? = null, styleAttr: Int = 0) : super(context, attrs, styleAttr) {
            inflate(context, R.layout.view_confirmed_fix_other_fixes_fix_text, this)
        }

        private val fixText : TextView get() = findViewById(R.id.fix_text)
        private val partsText : TextView get() = findViewById(R.id.parts_text)
        private val laborText : TextView get() = findViewById(R.id.labor_text)

        /**
         * Null, empty or whitespace-only text hides the view; otherwise the view is shown with
         * that text.
         */
        private fun setTextOrGone(view: TextView, text: CharSequence?) {
            if (text.isNullOrBlank()) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                view.text = text
            }
        }

        private fun String.toBulleted() : String {
            return "\u2022 ${this}"
        }

        fun bindConfirmedFix(confirmedFix: ConfirmedFix) {
            // The title line is always shown; only the parts and labor lines can be hidden.
            fixText.text = confirmedFix.titleStringWithCostIfAvailable(context).toBulleted()

            // Only a null range text hides its line, because once the bullet is prefixed the
            // string is never blank.
            val partsTextString = confirmedFix.toPartsRangeText(context)?.toBulleted()
            setTextOrGone(partsText, partsTextString)

            val laborTextString = confirmedFix.toLaborRangeText(context)?.toBulleted()
            setTextOrGone(laborText, laborTextString)
        }
    }
}
