/*
 * Renders the recall list screen from the view model's RecallSelect states. Each state first hides
 * every content view, then shows exactly one of the loading, network error, no-alerts text or list
 * views. Loaded recalls go to RecallsListView, which splits them into an unseen card and a seen
 * card, each with its own AlertsAdapter whose rows report taps back to the view model. The footer
 * link shows when no recall is unseen and hides otherwise, and page views, new-recall events and
 * link taps go to the tracker. Every view getter calls requireView, so they only work while the
 * fragment's view exists.
 */
package com.jalrirel.android.recalls.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.framework.controller.bindEventTracking
import com.jalrirel.android.framework.controller.bindViewModel
import com.jalrirel.android.recalls.RecallAlert
import com.jalrirel.android.recalls.internal.ui.RecallsTracker
import com.jalrirel.android.views.LoadingView
import com.jalrirel.android.views.NetworkErrorView
import com.jalrirel.two.R
import org.kodein.di.instance

internal class RecallSelectFragment : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_recall_select

    val config: ActiveRecallsConfig by dependencyProvider.instance()
    val viewModel: ActiveRecallsViewModel by bindViewModel()
    val tracker: RecallsTracker by bindEventTracking()

    override fun onStart() {
        super.onStart()
        // The subscription is made in onStart and handed to disposeOnStop, so states are only
        // rendered while the fragment is started. The filter drops every state that is not
        // RecallSelect, which is why the cast in subscribe holds.
        disposeOnStop(viewModel.stateStream
            .filter { it is ActiveRecallsViewModel.State.RecallSelect }
            .subscribe { onState(it as ActiveRecallsViewModel.State.RecallSelect) })
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so coming back to this screen counts as another page view.
        tracker.recallListPageSeen()
    }

    fun onState(state: ActiveRecallsViewModel.State.RecallSelect){
        when (state) {
            ActiveRecallsViewModel.State.RecallSelect.Loading -> onLoading()
            ActiveRecallsViewModel.State.RecallSelect.NetworkError -> onNetworkError()
            is ActiveRecallsViewModel.State.RecallSelect.RecallsLoaded -> {
                // A loaded but empty list is shown as the no-alerts text rather than as an empty
                // list.
                if (state.list.isEmpty()) {
                    onNoData()
                } else {
                    onRecalls(state.list)
                }
            }
        }
    }

    fun setAllViewsGone() {
        // The footer is not in this list, so its visibility carries over between states. For
        // example, a Loading state that follows onNoData leaves the footer visible.
        listOf(loadingView, networkErrorView, recallsList, noAlertsText).forEach { view ->
            view.visibility = View.GONE
        }
    }

    fun onLoading() {
        setAllViewsGone()
        loadingView.visibility = View.VISIBLE
    }

    fun onNetworkError() {
        setAllViewsGone()
        networkErrorView.visibility = View.VISIBLE

        // The retry listener is registered again each time this state arrives, and each tap goes
        // to viewModel.onErrorRetry.
        networkErrorView.onRetryClicked {
            viewModel.onErrorRetry()
        }
    }

    fun onNoData() {
        setAllViewsGone()
        noAlertsText.visibility = View.VISIBLE
        turnFooterOn()
    }

    fun onRecalls(list: List<RecallAlert>) {
        setAllViewsGone()
        recallsList.visibility = View.VISIBLE

        // Each call builds fresh adapters inside the list view, and a tapped row is passed to
        // viewModel.recallSelected.
        recallsList.bindAlerts(list) { alert ->
            viewModel.recallSelected(alert)
        }

        // The tracker event is sent every time a list containing an unseen recall is rendered, not
        // once per recall. For example, [SEEN, UNSEEN] sends it and hides the footer, while [SEEN]
        // shows the footer.
        if (areAnyNew(list)) {
            tracker.onAnyNewRecalls()
            turnFooterOff()
        } else {
            turnFooterOn()
        }
    }

    fun areAnyNew(list: List<RecallAlert>): Boolean {
        return list.any { it.state == RecallAlert.RecallState.UNSEEN }
    }

    fun turnFooterOn(){
        footerFrame.visibility = View.VISIBLE
        // setOnClickListener replaces the previous listener, so repeated calls still leave one
        // handler. A tap is tracked first, and then the link opens for the configured vin.
        linkButton.setOnClickListener {
            tracker.nhtsaLinkClicked()
            NhtsaLink.launch(requireContext(), config.vin)
        }
    }

    fun turnFooterOff(){
        footerFrame.visibility = View.GONE
    }

    /**
     * Each access runs findViewById again, and requireView throws if the fragment's view has not
     * been created yet or has already been destroyed.
     */
    val loadingView: LoadingView
        get() = requireView().findViewById(R.id.loadingView)

    val networkErrorView: NetworkErrorView
        get() = requireView().findViewById(R.id.networkErrorView)

    val noAlertsText: TextView
        get() = requireView().findViewById(R.id.noAlertsText)

    val recallsList: RecallsListView
        get() = requireView().findViewById(R.id.recallsList)

    val footerFrame: FrameLayout
        get() = requireView().findViewById(R.id.footerFrame)

    val linkButton: Button
        get() = requireView().findViewById(R.id.linkButton)

    /**
     * Inflates view_recalls_list into itself and shows separate cards for unseen and seen alerts,
     * hiding a card whose group is empty.
     */
    internal class RecallsListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : BaseCustomView(context, attrs, defStyle) {

        init {
            inflate(context, R.layout.view_recalls_list, this)
        }

        private val newCard: CardView
            get() = findViewById(R.id.new_recalls_card)

        private val newRecycler: RecyclerView
            get() = findViewById(R.id.new_recycler)

        private val seenCard: CardView
            get() = findViewById(R.id.seen_recalls_card)

        private val seenRecycler: RecyclerView
            get() = findViewById(R.id.seen_recycler)

        fun bindAlerts(alerts: List<RecallAlert>, onSelected: (RecallAlert) -> Unit) {
            // The groups come from two independent filters, so an alert for which neither isUnseen
            // nor isSeen is true appears in neither card.
            val newAlerts = alerts.filter { it.isUnseen }
            val seenAlerts = alerts.filter { it.isSeen }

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

        fun hideNewAlerts() {
            newCard.visibility = View.GONE
        }

        fun hideSeenAlerts() {
            seenCard.visibility = View.GONE
        }

        fun showNewAlerts(alerts: List<RecallAlert>, onSelected: (RecallAlert) -> Unit) {
            newCard.visibility = View.VISIBLE
            // Setting a new adapter replaces the old one outright, with no diffing against the
            // previous list.
            newRecycler.adapter = AlertsAdapter(alerts, onSelected)
        }

        fun showSeenAlerts(alerts: List<RecallAlert>, onSelected: (RecallAlert) -> Unit) {
            seenCard.visibility = View.VISIBLE
            seenRecycler.adapter = AlertsAdapter(alerts, onSelected)
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()

            // Both recyclers get a vertical linear layout and a vertical divider when the view is
            // attached to a window.
            listOf(newRecycler, seenRecycler).forEach { recycler ->
                recycler.layoutManager = LinearLayoutManager(context)
                val decoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
                recycler.addItemDecoration(decoration)
            }
        }

        // Holds a fixed list and has no update methods, so showing a changed list needs a new
        // adapter.
        internal class AlertsAdapter(
            private val alerts: List<RecallAlert>,
            private val onSelected: (RecallAlert) -> Unit) : RecyclerView.Adapter<AlertsAdapter.VH>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
                // Each row is a new AlertItemView built in code, and viewType is ignored because
                // every row has the same type.
                return VH(AlertItemView(parent.context))
            }

            override fun onBindViewHolder(holder: VH, position: Int) {
                val alert = alerts[position]
                // The callback captures the alert at bind time. A recycled holder is bound again,
                // so it always reports the alert it currently shows.
                holder.bind(alert) {
                    onSelected(alert)
                }
            }

            override fun getItemCount() = alerts.size

            internal class VH(itemView: AlertItemView) : RecyclerView.ViewHolder(itemView) {

                /**
                 * The cast holds because the constructor only accepts an AlertItemView.
                 */
                val alertItemView: AlertItemView
                    get() = itemView as AlertItemView

                fun bind(alert: RecallAlert, onSelected: () -> Unit) {
                    alertItemView.bindAlert(alert)
                    alertItemView.onSelected(onSelected)
                }
            }
        }

        internal class AlertItemView @JvmOverloads constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyle: Int = 0)
            : BaseCustomView(context, attrs, defStyle) {

            init {
                inflate(context, R.layout.item_recalls_list, this)
                // The view is built in code without a parent, so it sets its own params: full
                // width and wrap-content height, which makes rows fill the list width.
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                setLayoutParams(layoutParams)
            }

            private val baseLayout: ConstraintLayout
                get() = findViewById(R.id.recall_item_base_layout)

            private val titleText: TextView
                get() = findViewById(R.id.recall_item_title)

            private val dateText: TextView
                get() = findViewById(R.id.recall_item_date)

            val isNewFrame: LinearLayoutCompat
                get() = findViewById(R.id.is_new_frame)

            /**
             * The title comes from the recall data's source, and the date comes from
             * formattedDateString. The new badge is shown only for UNSEEN alerts.
             */
            fun bindAlert(alert: RecallAlert) {
                titleText.text = alert.recall.recallData.source
                dateText.text = alert.recall.formattedDateString()

                if (isNew(alert)) {
                    isNewFrame.visibility = View.VISIBLE
                } else {
                    isNewFrame.visibility = View.GONE
                }
            }

            fun isNew(alert: RecallAlert): Boolean =
                alert.state == RecallAlert.RecallState.UNSEEN

            fun onSelected(block: () -> Unit) {
                // Placed on the base layout, and it replaces the previous listener each time a row
                // is rebound.
                baseLayout.setOnClickListener { block() }
            }
        }
    }
}
