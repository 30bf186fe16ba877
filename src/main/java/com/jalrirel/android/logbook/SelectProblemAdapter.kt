/*
 * Renders each problem as a checkable row that lists its trouble codes, and keeps the caller's
 * selectedProblems set in step with the checkboxes. getView reuses recycled rows and caches a
 * ViewHolder in the view's tag. setItem then rebinds the click handler, the checkbox and the code
 * list for the new item. Code rows are inflated fresh into a LinearLayout that each holder owns
 * and re-attaches on every bind.
 */
package com.jalrirel.android.logbook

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
import com.jalrirel.android.logbookapi.models.Dtc
import com.jalrirel.android.logbookapi.models.Problem
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class SelectProblemAdapter(
    context: Context,
    private val resource: Int,
    objects: List<Problem>,
    val selectedProblems: MutableSet<Problem>
) : ArrayAdapter<Problem>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (convertView
            ?: LayoutInflater.from(context).inflate(resource, parent, false)).apply {
            // A holder is created only the first time a row is inflated; recycled rows reuse the
            // one stored in their tag.
            val holder = tag as? ViewHolder
                ?: ViewHolder(this, this@SelectProblemAdapter.context).also { this.tag = it }
            // Asserts that the adapter holds no null problems.
            holder.setItem(getItem(position)!!)
        }

    inner class ViewHolder(view: View, val context: Context) {

        private val selectProblemDateText: TextView =
            view.findViewById(R.id.select_problem_date_text)
        private val selectProblemImage: ImageView =
            view.findViewById(R.id.select_problem_image)
        private val selectProblemCheckBox: CheckBox =
            view.findViewById(R.id.select_problem_check_box)
        private val selectProblemContainer: RelativeLayout =
            view.findViewById(R.id.select_problem_container)
        private val selectProblemTitleText: TextView =
            view.findViewById(R.id.select_problem_title_text)
        private val selectProblemLayout: RelativeLayout =
            view.findViewById(R.id.select_problem_layout)
        /**
         * Owned by the holder and rebuilt on every bind: setItem empties and detaches it, and
         * setupProblemView fills it and adds it back.
         */
        val problemsLayout: LinearLayout = LinearLayout(context)

        private fun setupProblemCheckBox(item: Problem) {
            // The listener is replaced before isChecked is set. A recycled row still holds the
            // previous item's listener, which would otherwise add or remove that item. Setting
            // isChecked then fires the new listener, but only with the item's current membership,
            // so the set is unchanged.
            selectProblemCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectedProblems.add(item)
                } else {
                    selectedProblems.remove(item)
                }
            }
            selectProblemCheckBox.isChecked = selectedProblems.contains(item)
        }

        private fun setupProblemImages(view: View, dtc: Dtc) {
            val problemImage = view.findViewById<ImageView>(R.id.problem_image)
            // Any threat level other than yellow is treated as red. It gives a red dot and
            // switches the header image, which setupProblemView reset to yellow, to red for the
            // rest of the bind.
            if (dtc.threatLevel == Dtc.ThreatLevel.YELLOW) {
                problemImage.setImageResource(R.drawable.dot_yellow_2)
            } else {
                selectProblemImage.setImageResource(R.drawable.logbook_cel_red_2)
                problemImage.setImageResource(R.drawable.dot_red_2)
            }
        }

        private fun setupProblemText(view: View, dtc: Dtc, text: String, strikethrough: Boolean) {
            val problemText = view.findViewById<TextView>(R.id.problem_text)
            // Uses shortName when present, otherwise code, after the prefix; for example, the
            // prefix "+ " and shortName "Misfire" give "+ Misfire".
            problemText.text = if (dtc.shortName != null) "$text${dtc.shortName}" else "$text${dtc.code}"
            problemText.setTextColor(ContextCompat.getColor(context, R.color.black))
            if (strikethrough) {
                // The flag is only ever set, never cleared. That is enough here because every code
                // row is freshly inflated.
                problemText.paintFlags = problemText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        private fun setupProblemView(problem: Problem?) {
            problem?.let {
                val addedDtcs = it.addedDtcs
                val currentDtcs = it.dtcs
                val removedDtcs = it.removedDtcs

                // The title counts only the current dtcs, not the added or removed ones.
                selectProblemTitleText.text = context.resources.getQuantityString(
                    R.plurals.logbook_item_scan_problems_detected,
                    currentDtcs.size,
                    currentDtcs.size
                )

                // Yellow by default, before the code loops run; setupProblemImages turns it red if
                // any shown code is not yellow.
                selectProblemImage.setImageResource(R.drawable.logbook_cel_yellow_2)

                // Formats in the device's time zone with a US locale, so the same detectedAt can
                // show a different day in another zone.
                val formatter = DateTimeFormatter.ofPattern("M/d/yy")
                    .withLocale(Locale.US)
                    .withZone(ZoneId.systemDefault())
                selectProblemDateText.text = formatter.format(it.detectedAt)

                // Rows go in the order added, then unchanged, then removed. For example, added
                // [A], dtcs [A, B] and removed [C] give "+ A", "B" and a struck-through "C", under
                // a title counting 2.
                addedDtcs.forEach { dtc ->
                    with(LayoutInflater.from(context).inflate(R.layout.item_logbook_problem, null)) {
                        setupProblemImages(this, dtc)
                        setupProblemText(this, dtc, "+ ", false)
                        problemsLayout.addView(this)
                    }
                }

                currentDtcs.forEach { dtc ->
                    if (addedDtcs.contains(dtc) || removedDtcs.contains(dtc)) {
                        // already shown as added or removed
                    } else {
                        with(LayoutInflater.from(context).inflate(R.layout.item_logbook_problem, null)) {
                            setupProblemImages(this, dtc)
                            setupProblemText(this, dtc, "", false)
                            problemsLayout.addView(this)
                        }
                    }
                }

                removedDtcs.forEach { dtc ->
                    with(LayoutInflater.from(context).inflate(R.layout.item_logbook_problem, null)) {
                        setupProblemImages(this, dtc)
                        setupProblemText(this, dtc, "", true)
                        problemsLayout.addView(this)
                    }
                }

                // The layout is added back here; without the removeView in setItem, addView would
                // throw because the view would still have a parent.
                problemsLayout.orientation = LinearLayout.VERTICAL
                selectProblemLayout.addView(problemsLayout)
            }
        }

        fun setItem(item: Problem) {
            // Both steps are needed on a recycled row: clearing drops the previous item's code
            // rows, and detaching lets setupProblemView attach the layout again.
            this.problemsLayout.removeAllViews()
            this.selectProblemLayout.removeView(problemsLayout)
            // Toggling the checkbox fires its change listener, so a tap anywhere on the container
            // also updates selectedProblems.
            selectProblemContainer.setOnClickListener {
                // this will toggle the checkbox
                selectProblemCheckBox.isChecked = !selectProblemCheckBox.isChecked
            }
            setupProblemCheckBox(item)
            setupProblemView(item)
        }
    }
}
