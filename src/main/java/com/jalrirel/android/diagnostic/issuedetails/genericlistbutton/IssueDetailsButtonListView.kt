/*
 * Shows a vertical list of tappable rows, one per ListButton, inside a RecyclerView that comes
 * from an inflated layout. setItems installs a LinearLayoutManager and a ButtonsAdapter over the
 * given list. The adapter creates one IssueDetailsListButton per row and binds it to the item at
 * that position. Binding sets the title, the icon if there is one, and a click listener that runs
 * the item's suspend onClicked in the hosting DiagnosticReportActivity's lifecycleScope. setItems
 * depends on init having inflated the layout first, because the RecyclerView is looked up by id.
 */
package com.jalrirel.android.diagnostic.issuedetails.genericlistbutton

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrirel.android.diagnostic.DiagnosticReportActivity
import com.jalrirel.android.extensions.bindStringResource
import com.jalrirel.two.R

import kotlinx.coroutines.launch

class IssueDetailsButtonListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up by id on every access, so it resolves only after init has inflated the layout that
     * holds buttons_recycler.
     */
    private val recycler: RecyclerView
        get() = findViewById(R.id.buttons_recycler)

    init {
        inflate(context, R.layout.view_issue_details_button_list, this)
    }

    /**
     * Each call installs a new layout manager and a new adapter, so the list shown is replaced
     * wholesale rather than diffed.
     */
    fun setItems(items: List<ListButton>) {
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = ButtonsAdapter(items)
    }

    class ButtonsAdapter(private val items: List<ListButton>) : RecyclerView.Adapter<ButtonsAdapter.ViewHolder>() {
        class ViewHolder(itemView: IssueDetailsListButton) : RecyclerView.ViewHolder(itemView) {
            /**
             * The constructor only accepts an IssueDetailsListButton, so casting itemView back to
             * that type always matches.
             */
            private val issueDetailsButton get() = itemView as IssueDetailsListButton

            fun bind(item: ListButton) = issueDetailsButton.bindItem(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(IssueDetailsListButton.newInstance(parent.context))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    class IssueDetailsListButton @JvmOverloads constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {

        private val iconImage: AppCompatImageView
            get() = findViewById(R.id.icon_image)

        private val titleText: TextView
            get() = findViewById(R.id.button_title_text)

        private val baseLayout: ConstraintLayout
            get() = findViewById(R.id.base_layout)

        init {
            inflate(context, R.layout.button_issue_details_list, this)
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so each row fills the list's width and is
            // as tall as its content.
            layoutParams = LayoutParams(-1, -2)
        }

        fun bindItem(listButton: ListButton) = listButton.run {
            titleText.bindStringResource(titleTextRes)
            // With a null icon no bind call happens, so the image view keeps whatever it already
            // showed from the layout or from an earlier binding of a recycled row.
            icon?.bindToImageView(iconImage)
            baseLayout.setOnClickListener {
                // Run the button's action in the hosting activity's coroutine scope
                val activity = it.context as DiagnosticReportActivity
                // lifecycleScope is tied to the activity's lifecycle, which lets the suspend
                // onClicked run here and be cancelled when the activity is destroyed.
                activity.lifecycleScope.launch {
                    onClicked(activity)
                }
            }
        }

        companion object {
            fun newInstance(context: Context): IssueDetailsListButton = IssueDetailsListButton(context)
        }
    }
}
