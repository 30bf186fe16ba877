/*
 * Lists recall alerts in two cards, one for new alerts and one for seen alerts, each backed by its
 * own RecyclerView. bindAlerts splits the list and either hides a card or gives its recycler a
 * fresh AlertsAdapter. Each adapter row is an AlertItemView that shows the source, date and a new
 * badge, and forwards taps to the shared onSelected callback with that row's alert. Layout
 * managers and dividers are added when the view is attached to the window.
 */
package com.jalrirel.android.recalls.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.recalls.R
import com.jalrirel.android.recalls.RecallAlert

class RecallsListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    /**
     * The layout is inflated into this view first, so the view getters below can find their
     * children.
     */
    init {
        View.inflate(context, R.layout.view_recalls_list, this)
    }

    /**
     * These getters call findViewById on every access and do not cache the result.
     */
    private val newCard: CardView get() = findViewById(R.id.new_recalls_card)
    private val newRecycler: RecyclerView get() = findViewById(R.id.new_recycler)

    private val seenCard: CardView get() = findViewById(R.id.seen_recalls_card)
    private val seenRecycler: RecyclerView get() = findViewById(R.id.seen_recycler)

    /**
     * Each alert is placed by its own isUnseen and isSeen checks. An alert matching neither goes
     * in no card, and one matching both would go in both.
     */
    fun bindAlerts(alerts: List<RecallAlert>, onSelected: (RecallAlert) -> Unit) {
        val newAlerts = alerts.filter { it.isUnseen() }
        val seenAlerts = alerts.filter { it.isSeen() }
        if (newAlerts.isEmpty()) {
            hideNewAlerts()
        } else {
            showNewAlerts(newAlerts, onSelected)
        }

        if (seenAlerts.isEmpty()) {
            hideSeenAlerts()
        } else {
            showSeenAlerts(seenAlerts, onSelected)
        }
    }

    private fun showNewAlerts(newAlerts: List<RecallAlert>, onSelected: (RecallAlert) -> Unit) {
        newCard.visibility = View.VISIBLE
        // A new adapter replaces any earlier one, so rebinding swaps the whole list instead of
        // updating it.
        newRecycler.adapter = AlertsAdapter(newAlerts, onSelected)
    }

    private fun hideNewAlerts() {
        newCard.visibility = View.GONE
    }

    private fun showSeenAlerts(seenAlerts: List<RecallAlert>, onSelected: (RecallAlert) -> Unit) {
        seenCard.visibility = View.VISIBLE
        seenRecycler.adapter = AlertsAdapter(seenAlerts, onSelected)
    }

    private fun hideSeenAlerts() {
        seenCard.visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The null and zero-count checks keep repeated attach calls from replacing the layout
        // manager or stacking extra dividers.
        listOf(newRecycler, seenRecycler).forEach {
            if (it.layoutManager == null) it.layoutManager = LinearLayoutManager(context)
            if (it.itemDecorationCount == 0) it.addItemDecoration(DividerItemDecoration(this.context,
                    DividerItemDecoration.VERTICAL))
        }
    }

    /**
     * The list is held as given, and the row count and contents come only from it.
     */
    class AlertsAdapter(private val alerts: List<RecallAlert>, private val onSelected: (RecallAlert) -> Unit) : RecyclerView.Adapter<AlertsAdapter.VH>() {
        override fun onBindViewHolder(holder: VH, position: Int) {
            val alert = alerts[position]
            // The alert is captured at bind time, so a tap reports the alert at the position the
            // row was bound to.
            holder.bind(alert) {
                onSelected(alert)
            }
        }

        /**
         * Each row view inflates its own layout in its constructor, so the parent is used only for
         * its context.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                VH(AlertItemView(parent.context))

        override fun getItemCount() = alerts.size

        class VH(itemView: AlertItemView) : RecyclerView.ViewHolder(itemView) {
            fun bind(alert: RecallAlert, onSelected: () -> Unit) {
                alertItemView.bindAlert(alert)
                alertItemView.onSelected(onSelected)
            }

            /**
             * The cast holds because onCreateViewHolder only ever creates AlertItemView rows.
             */
            private val alertItemView get() = itemView as AlertItemView

        }
    }

    class AlertItemView @JvmOverloads constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttrs: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttrs) {
        private val baseLayout: ConstraintLayout get() = findViewById(R.id.recall_item_base_layout)
        private val dateText: TextView get() = findViewById(R.id.recall_item_date)
        private val titleText: TextView get() = findViewById(R.id.recall_item_title)
        private val isNewFrame: LinearLayoutCompat get() = findViewById(R.id.is_new_frame)

        init {
            View.inflate(context, R.layout.item_recalls_list, this)
            // The row fills the recycler's width and wraps its own height.
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }

        fun bindAlert(alert: RecallAlert) {
            // The title shows the recall data's source field.
            titleText.text = alert.recall.recallData.source
            dateText.text = alert.recall.formattedDateString()
            // The badge appears only for UNSEEN alerts, so in the seen card it stays hidden.
            isNewFrame.visibility = if (alert.isNew()) View.VISIBLE else View.GONE
        }

        private fun RecallAlert.isNew() = this.state == RecallAlert.RecallState.UNSEEN

        fun onSelected(block: () -> Unit) {
            // Setting the listener replaces any earlier one, so a recycled row does not keep the
            // callback of its previous alert.
            baseLayout.setOnClickListener { block() }
        }
    }
}
