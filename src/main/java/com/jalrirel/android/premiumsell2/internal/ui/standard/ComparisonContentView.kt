/*
 * Builds a two-column feature comparison: a fixed list of feature rows, each with a checkmark
 * shown or hidden, is fed into a RecyclerView through a small adapter whose holders wrap RowView.
 * Child views are looked up by id each time they are used, after the constructor inflates the
 * layout. On every attach the list and adapter are set up again and the header gets its texts,
 * while the box row and its line are hidden.
 */
package com.jalrirel.android.premiumsell2.internal.ui.standard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.models.AndroidString
import com.jalrirel.android.premiumsell2.R

internal class ComparisonContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        fun newInstance(context: Context): ComparisonContentView {
            return ComparisonContentView(context)
        }
    }

    /**
     * Rows appear in this order. The flag decides whether the checkmark is visible in that row:
     * the first four are true and the last five are false.
     */
    private val rowItems = listOf(
        RowView.RowItem(AndroidString.resourceId(R.string.row_check_engine_diagnostics), true),
        RowView.RowItem(AndroidString.resourceId(R.string.row_issue_severity), true),
        RowView.RowItem(AndroidString.resourceId(R.string.row_maintenance_alerts), true),
        RowView.RowItem(AndroidString.resourceId(R.string.row_multi_vehicle_examining), true),
        RowView.RowItem(AndroidString.resourceId(R.string.row_mechanic_hotline), false),
        RowView.RowItem(AndroidString.resourceId(R.string.row_confirmed_fix), false),
        RowView.RowItem(AndroidString.resourceId(R.string.row_issue_forecast), false),
        RowView.RowItem(AndroidString.resourceId(R.string.row_incident_history), false),
        RowView.RowItem(AndroidString.resourceId(R.string.row_emissions_precheck), false)
    )

    /**
     * Each of these getters calls findViewById on every access instead of caching, so they only
     * return views after init has inflated the layout.
     */
    private val uglyBoxes
        get() = findViewById<LinearLayoutCompat>(R.id.ugly_boxes)

    private val uglyBoxesLine
        get() = findViewById<LinearLayoutCompat>(R.id.ugly_boxes_line)

    private val recycler
        get() = findViewById<RecyclerView>(R.id.comparison_table_recycler)

    private val tableHeaderView
        get() = findViewById<HeaderView>(R.id.table_header_view)

    init {
        inflate(context, R.layout.view_premium_sell_comparison_content, this)
    }

    /**
     * Runs on every attach, so re-attaching creates a fresh adapter over the same rowItems and
     * repeats the header and visibility setup.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = TableRowAdapter(rowItems)
        onNoUglyBoxes()
    }

    /**
     * Always reached from onAttachedToWindow, so the box row and its divider line never show and
     * the header always uses the app name and premium labels.
     */
    private fun onNoUglyBoxes() {
        tableHeaderView.setTextForNoUglyBoxes()
        uglyBoxes.visibility = GONE
        uglyBoxesLine.visibility = GONE
    }

    /**
     * Creates one RowView per holder and binds rows by position. The item count is the list size,
     * which is nine for rowItems.
     */
    class TableRowAdapter(private val items: List<RowView.RowItem>) :
        RecyclerView.Adapter<TableRowAdapter.VH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val rowView = RowView(parent.context)
            return VH(rowView)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(items[position])
        }

        class VH(itemView: RowView) : RecyclerView.ViewHolder(itemView) {
            /**
             * The cast cannot fail for holders made by this adapter, because onCreateViewHolder
             * only passes a RowView.
             */
            private val rowView
                get() = itemView as RowView

            fun bind(item: RowView.RowItem) {
                rowView.bindRowItem(item)
            }
        }
    }

    class RowView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {
        private val titleText
            get() = findViewById<TextView>(R.id.row_title_text)
        private val withFixdCheckmark
            get() = findViewById<AppCompatImageView>(R.id.without_premium_checkmark)

        init {
            inflate(context, R.layout.view_premium_sell_comparison_content_row, this)
            // Full width and wrap-content height are set here because RowView is built in code, so
            // the RecyclerView gets no parameters from XML.
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        fun bindRowItem(item: RowItem) {
            item.title.bindToTextView(titleText)
            // INVISIBLE rather than GONE keeps the checkmark's space, so rows without it stay
            // aligned with rows that have it.
            withFixdCheckmark.visibility = if (item.withFixd) VISIBLE else INVISIBLE
        }

        data class RowItem(val title: AndroidString, val withFixd: Boolean)
    }

    class HeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {
        private val noPremiumTextHeader
            get() = findViewById<TextView>(R.id.no_premium_header_text)
        private val premiumTextHeader
            get() = findViewById<TextView>(R.id.premium_header_text)

        init {
            inflate(context, R.layout.view_premium_sell_comparison_content_header, this)
        }

        /**
         * Fills both column headers from string resources, the app name over one column and the
         * premium label over the other.
         */
        fun setTextForNoUglyBoxes() {
            noPremiumTextHeader.text = context.getString(R.string.app_name)
            premiumTextHeader.text = context.getString(R.string.premium)
        }
    }
}
