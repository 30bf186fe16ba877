/*
 * Lists a forecast's symptoms as padded bullet lines, or hides the section when the forecast has
 * no symptom list. Binding gives the inner list a linear layout manager and a SymptomsAdapter over
 * the strings. The adapter's holders are plain TextViews built in code rather than inflated from a
 * layout.
 */
package com.jalrirel.android.issueforecast.internal.ui.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.issueforecast.R
import com.jalrirel.android.issueforecast.internal.IssueForecast

internal class SymptomsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_issue_symptoms, this)
    }

    private val baseLayout: ConstraintLayout
        get() = findViewById(R.id.base_layout)
    private val symptomsList: RecyclerView
        get() = findViewById(R.id.symptoms_list)

    fun bindIssueOccurrence(forecast: IssueForecast) {
        val symptoms = forecast.issueContent.symptoms
        // Only a null list hides the section; an empty list still shows it, with no rows.
        if (symptoms == null) {
            baseLayout.visibility = View.GONE
            return
        }
        baseLayout.visibility = View.VISIBLE
        // A new layout manager and adapter are set on every bind, replacing whatever the previous
        // forecast left behind.
        symptomsList.layoutManager = LinearLayoutManager(context)
        symptomsList.adapter = SymptomsAdapter(symptoms)
    }

    /**
     * One row per string, in list order.
     */
    class SymptomsAdapter(val symptoms: List<String>) : RecyclerView.Adapter<SymptomsAdapter.ViewHolder>() {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindView(symptoms[position])
        }

        override fun getItemCount(): Int {
            return symptoms.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // No layout params are set here, so the layout manager's defaults apply when the row
            // is added.
            return ViewHolder(TextView(parent.context))
        }

        class ViewHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView) {
            /**
             * Resolved from the item view's context each time it is read.
             */
            val resources: Resources
                get() = itemView.context.resources

            fun bindView(symptom: String) {
                (itemView as TextView).apply {
                    // The small margin dimension, already in pixels, is
                    // used as equal padding on all four sides.
                    val margin: Int = resources.getDimension(R.dimen.margin_small).toInt()
                    itemView.setPadding(margin, margin, margin, margin)
                    // The symptom is passed as the format argument of the bullet string resource,
                    // so that resource decides how the bullet and the text are arranged.
                    text = resources.getString(R.string.bullet, symptom)
                }
            }

            fun Int.pixelsToDp(): Int {
                val scale = resources.displayMetrics.density
                return (this * scale + 0.5f).toInt()
            }
        }
    }
}
