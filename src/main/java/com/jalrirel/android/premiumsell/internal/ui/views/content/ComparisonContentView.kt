/*
 * Builds a premium comparison table with a header, nine feature rows in a RecyclerView, and two
 * optional containers, ugly_boxes and ugly_boxes_line. Each time the view attaches, it installs a
 * fresh adapter over the fixed row list and then picks one of two modes. The ugly-boxes mode is
 * chosen only when the sell request's flow is SETUP_SENSOR and the sellPageClarity A/B value is
 * neither null nor "Original". The mode sets the header text through HeaderView and shows or hides
 * both containers together.
 */
package com.jalrirel.android.premiumsell.internal.ui.views.content

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.ab.internal.CurrentAbTests
import com.jalrirel.android.basepremium.PremiumEngagement
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.models.AndroidString
import com.jalrirel.android.premiumsell.SellPageRequest
import com.jalrirel.two.R
import org.kodein.di.instance

class ComparisonContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    companion object {
        fun newInstance(context: Context): ComparisonContentView {
            return ComparisonContentView(context)
        }
    }

    init {
        // This must run before any view lookup, because every findViewById getter in this class
        // depends on this layout having been added as children.
        FrameLayout.inflate(context, R.layout.view_premium_sell_comparison_content, this)
    }

    private val tableHeaderView: HeaderView
        get() = findViewById<HeaderView>(R.id.table_header_view)

    private val uglyBoxes: LinearLayoutCompat
        get() = findViewById<LinearLayoutCompat>(R.id.ugly_boxes)

    private val uglyBoxesLine: LinearLayoutCompat
        get() = findViewById<LinearLayoutCompat>(R.id.ugly_boxes_line)

    private val recycler: RecyclerView
        get() = findViewById<RecyclerView>(R.id.comparison_table_recycler)

    /**
     * Both come from dependencyProvider through the Kodein delegate. They are first read in
     * onAttachedToWindow via shouldShowUglyBoxes, and appAbTester is read only when the flow check
     * passes.
     */
    private val appAbTester: AppAbTester by dependencyProvider.instance()
    private val request: SellPageRequest by dependencyProvider.instance()

    private val shouldShowUglyBoxes: Boolean
        get() {
            // Because of the short-circuit &&, the A/B value is never looked up when the flow is
            // anything other than SETUP_SENSOR.
            val isForSensor = request.bloat.flow == PremiumEngagement.PremiumFlow.SETUP_SENSOR
            return isForSensor && shouldShowUglyBoxes(appAbTester)
        }

    /**
     * Fixed order of the nine table rows. The first four have withFixd true and the last five
     * false, so the checkmark shows on rows 1 to 4 only.
     */
    private val rowItems: List<RowView.RowItem> = listOf(
        RowView.RowItem(
            title = AndroidString.resourceId(R.string.row_check_engine_diagnostics),
            withFixd = true
        ),
        RowView.RowItem(
            title = AndroidString.resourceId(R.string.row_issue_severity),
            withFixd = true
        ),
        RowView.RowItem(
            title = AndroidString.resourceId(R.string.row_maintenance_alerts),
            withFixd = true
        ),
        RowView.RowItem(
            title = AndroidString.resourceId(R.string.row_multi_vehicle_examining),
            withFixd = true
        ),
        RowView.RowItem(
            title = AndroidString.resourceId(R.string.row_mechanic_hotline),
            withFixd = false
        ),
        RowView.RowItem(
            title = AndroidString.resourceId(R.string.row_confirmed_fix),
            withFixd = false
        ),
        RowView.RowItem(
            title = AndroidString.resourceId(R.string.row_issue_forecast),
            withFixd = false
        ),
        RowView.RowItem(
            title = AndroidString.resourceId(R.string.row_incident_history),
            withFixd = false
        ),
        RowView.RowItem(
            title = AndroidString.resourceId(R.string.row_emissions_precheck),
            withFixd = false
        )
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new layout manager and adapter are installed on every attach, so detaching and
        // re-attaching rebuilds the list from rowItems and recomputes the mode.
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = TableRowAdapter(rowItems)
        // Example: flow SETUP_SENSOR with A/B value "B" calls onUglyBoxes. The same flow with
        // "Original" or no value, or any other flow, calls onNoUglyBoxes.
        if (shouldShowUglyBoxes) {
            onUglyBoxes()
        } else {
            onNoUglyBoxes()
        }
    }

    /**
     * Header text and both containers change together here and in onUglyBoxes. GONE also removes
     * the containers' space from the layout.
     */
    fun onNoUglyBoxes() {
        tableHeaderView.setTextForNoUglyBoxes()
        uglyBoxes.visibility = View.GONE
        uglyBoxesLine.visibility = View.GONE
    }

    fun onUglyBoxes() {
        tableHeaderView.setTextForUglyBoxes()
        uglyBoxes.visibility = View.VISIBLE
        uglyBoxesLine.visibility = View.VISIBLE
    }

    /**
     * Maps the sellPageClarity value to a Boolean. Only null and the exact string "Original" give
     * false, so every other value, including unknown variant names, gives true.
     */
    fun shouldShowUglyBoxes(tester: AppAbTester): Boolean {
        val currentTestValue = tester.getAbValue(CurrentAbTests.sellPageClarity.key)
        return when (currentTestValue) {
            "Original" -> false
            null -> false
            else -> true
        }
    }

    /**
     * Header row of the table. Its two labels are set only by the two methods below, and each call
     * overwrites both texts.
     */
    class HeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : BaseCustomView(context, attrs, defStyleAttr) {
        init {
            FrameLayout.inflate(
                context, R.layout.view_premium_sell_comparison_content_header, this
            )
        }

        private val noPremiumTextHeader: TextView
            get() = findViewById<TextView>(R.id.no_premium_header_text)

        private val premiumTextHeader: TextView
            get() = findViewById<TextView>(R.id.premium_header_text)

        fun setTextForNoUglyBoxes() {
            noPremiumTextHeader.text = context.getString(R.string.app_name)
            premiumTextHeader.text = context.getString(R.string.premium_main_pager_icon_title)
        }

        fun setTextForUglyBoxes() {
            noPremiumTextHeader.text = context.getString(R.string.no_premium_free_with)
            premiumTextHeader.text = context.getString(R.string.premium_upgrade_header)
        }
    }

    class RowView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : BaseCustomView(context, attrs, defStyleAttr) {
        init {
            FrameLayout.inflate(context, R.layout.view_premium_sell_comparison_content_row, this)
            // Each row built in code by TableRowAdapter fills the parent's width and wraps its
            // content's height.
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }

        val titleText: TextView
            get() = findViewById<TextView>(R.id.row_title_text)

        val withFixdCheckmark: AppCompatImageView
            get() = findViewById<AppCompatImageView>(R.id.without_premium_checkmark)

        fun bindRowItem(item: RowItem) {
            item.title.bindToTextView(titleText)
            // INVISIBLE rather than GONE keeps the checkmark's space in the row layout, so rows
            // with and without it keep the same arrangement.
            withFixdCheckmark.visibility = if (item.withFixd) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

        data class RowItem(
            val title: AndroidString,
            val withFixd: Boolean
        )
    }

    class TableRowAdapter(
        private val items: List<RowView.RowItem>
    ) : RecyclerView.Adapter<TableRowAdapter.VH>() {

        class VH(itemView: RowView) : RecyclerView.ViewHolder(itemView) {
            fun bind(item: RowView.RowItem) {
                rowView.bindRowItem(item)
            }

            /**
             * The cast holds for every holder, because VH's constructor only accepts a RowView.
             */
            val rowView: RowView
                get() {
                    return itemView as RowView
                }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = RowView(parent.context)
            return VH(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(items[position])
        }
    }
}
