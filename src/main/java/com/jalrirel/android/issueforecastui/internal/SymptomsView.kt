/*
 * Lists a forecast's symptoms as padded bullet rows, or hides its base layout when the forecast
 * has no symptom list. Each bind sets a new layout manager and adapter. The adapter makes a plain
 * TextView for each row and formats each symptom through the bullet string resource.
 */
package com.jalrirel.android.issueforecastui.internal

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

import com.jalrirel.android.issueforecast.IssueForecast
import com.jalrirel.android.issueforecastui.R

class SymptomsView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_issue_symptoms, this)
    }

    private val baseLayout: ConstraintLayout
        get() = findViewById(R.id.base_layout)

    private val symptomsList: RecyclerView get() = findViewById(R.id.symptoms_list)

    fun bindIssueOccurrence(forecast: IssueForecast) {
        val symptoms = forecast.issueContent.symptoms

        // Only a null list hides the block. An empty list still shows it, with no rows.
        if (symptoms == null) {
            baseLayout.visibility = View.GONE
            return
        }

        baseLayout.visibility = View.VISIBLE

        symptomsList.run {
            layoutManager = LinearLayoutManager(this@SymptomsView.context)
            adapter = SymptomsAdapter(symptoms)
        }

    }

    class SymptomsAdapter(
        private val symptoms: List<String>
    ) : RecyclerView.Adapter<SymptomsAdapter.ViewHolder>() {
        public class ViewHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView) {
            fun bindView(symptom: String) {
                (itemView as TextView).run {
                    // getDimensionPixelSize gives the margin_small dimension in pixels, and it is
                    // applied to all four sides.
                    val padding = this@ViewHolder.resources.getDimensionPixelSize(R.dimen.margin_small)
                    setPadding(padding, padding, padding, padding)
                }

                (itemView as TextView).text = resources.getString(R.string.bullet, symptom)
            }

            /**
             * Resources are read from the row's own context.
             */
            private val resources: Resources
                get() = itemView.context.resources

            // Scales the value by the screen density
            private fun Int.pixelsToDp(): Int {
                // Adding 0.5 before truncating rounds to the nearest pixel: 8 at density 1.5 gives
                // 12.5, which becomes 12, and 7 at density 1.5 gives 11.0, which becomes 11.
                return (this * resources.displayMetrics.density + 0.5f).toInt()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // The TextView is created with no layout params, so the RecyclerView's layout manager
            // supplies its defaults.
            return ViewHolder(TextView(parent.context))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindView(symptoms[position])
        }

        override fun getItemCount(): Int {
            return symptoms.size
        }
    }
}
