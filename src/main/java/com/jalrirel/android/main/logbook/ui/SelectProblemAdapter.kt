/*
 * Binds each Problem to a selectable list row. A checkbox adds the problem to the shared
 * selectedProblems set or removes it. The row shows a count title, a detection date and one
 * sub-row per DTC. getView reuses recycled views and keeps a ViewHolder in each view's tag, so one
 * holder is rebound many times through setItem, which clears, refills and reattaches the holder's
 * own layout of DTC rows.
 */
package com.jalrirel.android.main.logbook.ui

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jalrirel.android.pullevent.models.Dtc
import com.jalrirel.android.pullevent.models.Problem
import com.jalrirel.two.R

import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

import java.util.Locale

class SelectProblemAdapter(
    context: Context,
    private val resource: Int,
    objects: List<Problem>,
    val selectedProblems: MutableSet<Problem>
) : ArrayAdapter<Problem>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutView = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        // A recycled view already carries its holder in the tag, so only newly inflated views
        // build one; a null item makes the !! throw.
        val viewHolder: ViewHolder = layoutView.tag as? ViewHolder
            ?: ViewHolder(layoutView, context).also { layoutView.tag = it }
        viewHolder.setItem(getItem(position)!!)
        return layoutView
    }

    inner class ViewHolder(view: View, val context: Context) {
        val problemsLayout = LinearLayout(context)

        val selectProblemCheckBox: CheckBox = view.findViewById(R.id.select_problem_check_box)
        private val selectProblemContainer: RelativeLayout = view.findViewById(R.id.select_problem_container)
        private val selectProblemDateText: TextView = view.findViewById(R.id.select_problem_date_text)
        private val selectProblemImage: ImageView = view.findViewById(R.id.select_problem_image)
        private val selectProblemLayout: RelativeLayout = view.findViewById(R.id.select_problem_layout)
        private val selectProblemTitleText: TextView = view.findViewById(R.id.select_problem_title_text)

        fun setItem(item: Problem) {
            // This layout is built once per holder and added to selectProblemLayout at the end of
            // every bind. It must be detached first because addView throws for a view that still
            // has a parent, and clearing it drops the previous item's DTC rows.
            with(problemsLayout) {
                removeAllViews()
                selectProblemLayout.removeView(this)
            }

            with(selectProblemContainer) {
                setOnClickListener {
                    selectProblemCheckBox.isChecked = !selectProblemCheckBox.isChecked
                }
            }
            setupProblemCheckBox(item = item)
            setupProblemView(problem = item)
        }

        fun setupProblemCheckBox(item: Problem) {
            // The listener is replaced before isChecked is set, so a recycled row stops editing
            // its previous item. Setting isChecked then only adds or removes this item in line
            // with its current membership.
            selectProblemCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked)
                    selectedProblems.add(item)
                else
                    selectedProblems.remove(item)
            }
            selectProblemCheckBox.isChecked = selectedProblems.contains(item)
        }


        /**
         * Any non-yellow DTC also turns the row icon red. Because setupProblemView sets that icon
         * to yellow before its loops, one red DTC among yellow ones leaves the row red.
         */
        fun setupProblemImages(view: View, dtc: Dtc) {
            val detailsProblemImage = view.findViewById<ImageView>(R.id.item_problem_image)
            if (dtc.threatLevel == Dtc.ThreatLevel.YELLOW) {
                detailsProblemImage.setImageResource(R.drawable.dot_yellow_2)
            } else {
                selectProblemImage.setImageResource(R.drawable.logbook_cel_red_2)
                detailsProblemImage.setImageResource(R.drawable.dot_red_2)
            }
        }

        fun setupProblemText(view: View, dtc: Dtc, prefix: String, strike: Boolean) {
            val problemTextView = view.findViewById<TextView>(R.id.item_problem_text)
            // Uses the short name when present, else the code. Strike only ever adds the flag,
            // which is enough because every view passed in is freshly inflated.
            val text = if (dtc.shortName != null) prefix + dtc.shortName else prefix + dtc.code
            problemTextView.text = text
            problemTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
            if (strike)
                problemTextView.paintFlags = problemTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        fun setupProblemView(problem: Problem?) {
            if (problem == null) return
            val addedDtcs: List<Dtc> = problem.addedDtcs
            val dtcs = problem.dtcs
            val removedDtcs = problem.removedDtcs

            // The count is dtcs.size, which need not equal the number of DTC rows added below.
            this.selectProblemTitleText.text =
                context.resources.getQuantityString(
                    R.plurals.logbook_item_scan_problems_detected,
                    dtcs.size,
                    dtcs.size
                )
            this.selectProblemImage.setImageResource(R.drawable.logbook_cel_yellow_2)
            val formatter = DateTimeFormatter.ofPattern("M/d/yy").withLocale(Locale.US).withZone(ZoneId.systemDefault())
            this.selectProblemDateText.text = formatter.format(problem.detectedAt)

            // Rows come in three passes: added DTCs prefixed with a plus, then DTCs that are
            // neither added nor removed, then removed DTCs struck through. For dtcs [A, B], added
            // [A] and removed [C], the rows read "+ A", "B" and a struck "C".
            for (dtc in addedDtcs) {
                val view: View =
                    LayoutInflater.from(this@ViewHolder.context).inflate(R.layout.item_logbook_problem, null)
                setupProblemImages(view = view, dtc = dtc)
                setupProblemText(view = view, dtc = dtc, prefix = "+ ", strike = false)
                problemsLayout.addView(view)
            }
            for (dtc in dtcs) {
                if (!addedDtcs.contains(dtc) && !removedDtcs.contains(dtc)) {
                    val view: View =
                        LayoutInflater.from(this@ViewHolder.context).inflate(R.layout.item_logbook_problem, null)
                    setupProblemImages(view = view, dtc = dtc)
                    setupProblemText(view = view, dtc = dtc, prefix = "", strike = false)
                    problemsLayout.addView(view)
                }
            }
            for (dtc in removedDtcs) {
                val view: View =
                    LayoutInflater.from(this@ViewHolder.context).inflate(R.layout.item_logbook_problem, null)
                setupProblemImages(view = view, dtc = dtc)
                setupProblemText(view = view, dtc = dtc, prefix = "", strike = true)
                problemsLayout.addView(view)
            }

            problemsLayout.orientation = LinearLayout.VERTICAL
            selectProblemLayout.addView(problemsLayout)
        }
    }
}
