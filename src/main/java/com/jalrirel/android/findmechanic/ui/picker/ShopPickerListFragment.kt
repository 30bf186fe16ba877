/*
 * Shows a scrolling list of repair shops that follows a view model's state stream. onStart
 * subscribes onStateChanged until stop. Each state either puts a loading row or a no-results row
 * in the recycler, or fills a ShopAdapter wrapped in a FooterAdapter, which is kept and reused
 * across updates. Each row's holder fills in the shop details and wires the schedule and call
 * buttons to the view model, the phone helper and engagement tracking. onViewCreated installs the
 * layout manager and divider, and the Android lifecycle runs it before onStart.
 */
package com.jalrirel.android.findmechanic.ui.picker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.findmechanic.FindMechanicEngagement
import com.jalrirel.android.findmechanic.ui.ShopListItem
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.framework.controller.getAllArguments
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.utils.PhoneCallHelper
import com.jalrirel.android.utils.recyclerview.BaseListAdapter
import com.jalrirel.android.utils.recyclerview.BaseViewHolder
import com.jalrirel.android.utils.recyclerview.FooterAdapter
import com.jalrirel.android.utils.recyclerview.SingleViewAdapter
import com.jalrirel.two.R

class ShopPickerListFragment : BaseFragment() {
    val viewModel: ShopPickerViewModel by bindViewModelWithArgs { getAllArguments() }
    val mileageFormatter: MileageFormatter by bindPresenter()
    val phoneCallHelper: PhoneCallHelper by bindPresenter()
    val engagement: FindMechanicEngagement by bindEventTracking()

    override val layoutId: Int
        get() = R.layout.fragment_find_mechanic_picker_list

    /**
     * Deep-link launches always report DEEP_LINK. Otherwise the arguments must hold an EntryFlow
     * under "FLOW_KEY", or reading this property throws IllegalArgumentException. It is worked out
     * again on every access, such as each call-button tap.
     */
    val flow: FindMechanicEngagement.EntryFlow
        get() = if (isDeepLink) {
            FindMechanicEngagement.EntryFlow.DEEP_LINK
        } else {
            val args = getAllArguments()
            args.raw["FLOW_KEY"] as? FindMechanicEngagement.EntryFlow
                ?: throw IllegalArgumentException(
                    "Expected key FLOW_KEY of type ${FindMechanicEngagement.EntryFlow::class.java} in arguments $args"
                )
        }

    val shopRecycler get() = requireView().findViewById<RecyclerView>(R.id.shopRecycler)
    /**
     * The fragment counts as deep-linked when its activity was started with ACTION_VIEW. The cast
     * requires the context to be an Activity.
     */
    val isDeepLink get() = (context as Activity).intent.action == Intent.ACTION_VIEW

    /**
     * Scrolls the list so the event's index is in view. PickerList has only the one case handled
     * here.
     */
    fun onEvent(event: ShopPickerViewModel.Event.PickerList) {
        when (event) {
            is ShopPickerViewModel.Event.PickerList.ScrollToSelection -> {
                shopRecycler.scrollToPosition(event.index)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Disposed on stop, so states are drawn only while the fragment is started. Each onStart
        // subscribes again.
        viewModel.stateStream.subscribe(::onStateChanged).disposeOnStop()
    }

    fun onStateChanged(state: ShopPickerViewModel.State) {
        // A state that matches neither branch leaves the current adapter as it is.
        when {
            state == ShopPickerViewModel.State.LoadingInitial || state is ShopPickerViewModel.State.LoadingNewSearch -> {
                // Always installed, so a new search after an empty result replaces the no-results
                // row with the spinner.
                shopRecycler.adapter = SingleViewAdapter(R.layout.fragment_loading)
            }
            state is ShopPickerViewModel.State.ShowingShops -> {
                if (state.shopListItems.isEmpty()) {
                    shopRecycler.adapter =
                        SingleViewAdapter(R.layout.item_find_mechanic_list_no_results)
                } else {
                    // Replaces the wrapped ShopAdapter's list and shows the loading footer only
                    // while more shops are loading.
                    fun setItems(adapter: FooterAdapter<*>) {
                        (adapter.wrappedAdapter as ShopAdapter).items = state.shopListItems
                        adapter.isFooterEnabled = state.loadingMoreShops
                    }
                    // The cast yields null when a loading or no-results adapter is installed, so a
                    // new footer adapter is built. Otherwise the existing one is kept and updated
                    // in place. setItems runs on both paths, so for a new adapter it sets the same
                    // values it was just built with.
                    var adapter = shopRecycler.adapter as? FooterAdapter<*>
                    if (adapter == null) {
                        adapter = FooterAdapter(
                            ShopAdapter(state.shopListItems),
                            R.layout.item_loading_footer,
                            state.loadingMoreShops,
                            null
                        )
                        shopRecycler.adapter = adapter
                    }
                    setItems(adapter)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(shopRecycler.context)
        shopRecycler.addItemDecoration(
            DividerItemDecoration(
                shopRecycler.context,
                layoutManager.orientation
            )
        )
        shopRecycler.layoutManager = layoutManager
    }

    /**
     * Two rows count as the same item when their shop ids match, even if other fields differ.
     */
    inner class ShopAdapter(initialShops: List<ShopListItem>) : BaseListAdapter<ShopListItem, RepairShopViewHolder>(initialShops) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepairShopViewHolder {
            return RepairShopViewHolder(parent)
        }

        override fun isSameItem(a: ShopListItem, b: ShopListItem): Boolean {
            return a.shop.id == b.shop.id
        }
    }

    /**
     * Looks up its views from itemView on every access and reaches the fragment's view model,
     * formatter, phone helper and tracking directly.
     */
    inner class RepairShopViewHolder(parent: ViewGroup) : BaseViewHolder<ShopListItem>(R.layout.item_find_mechanic, parent) {
        val nameText get() = itemView.findViewById<TextView>(R.id.name_text)
        val ratingView get() = itemView.findViewById<RatingDetailsView>(R.id.rating_view)
        val distanceText get() = itemView.findViewById<TextView>(R.id.distance_text)
        val addressText get() = itemView.findViewById<TextView>(R.id.address_text)

        val scheduleButton get() = itemView.findViewById<Button>(R.id.schedule_button)
        val reviewsButton get() = itemView.findViewById<Button>(R.id.reviews_button)
        val callShopButton get() = itemView.findViewById<Button>(R.id.call_shop_button)

        override fun bind(value: ShopListItem) {
            configureInfo(value)
            configureButtons(value)
        }

        /**
         * Every bind sets the visibility of all three buttons, so a recycled row never keeps a
         * previous shop's state. The reviews button is always hidden.
         */
        fun configureButtons(item: ShopListItem) {
            scheduleButton.visibility = View.VISIBLE
            scheduleButton.setOnClickListener { viewModel.onScheduleClicked(item.shop.id) }

            val shopNumber = item.shop.phoneNumber
            if (shopNumber != null) {
                callShopButton.visibility = View.VISIBLE
                // A tap first logs the call with the current flow, then starts the phone call with
                // the captured number.
                callShopButton.setOnClickListener { _ ->
                    engagement.calledRepairShop(flow)
                    phoneCallHelper.startPhoneCall(requireContext(), shopNumber)
                }
            } else {
                callShopButton.visibility = View.GONE
            }

            reviewsButton.visibility = View.GONE
        }

        fun configureInfo(item: ShopListItem) {
            nameText.text = item.shop.name
            addressText.text = item.shop.address.displayAddress
            // The distance is stored in kilometers and shown in the short format.
            distanceText.text = mileageFormatter.format(
                item.distanceKilometers,
                MileageFormatter.Unit.KILOMETERS,
                MileageFormatter.Format.SHORT
            )
            distanceText.visibility = View.VISIBLE

            val rating = item.shop.rating
            var userRatingCount = item.shop.reviewCount

            // A count of zero or less is treated like a missing count. For example, a rating of
            // 4.5 with 0 reviews is hidden.
            if (userRatingCount != null && userRatingCount <= 0) {
                // Don't show a rating count if it's 0
                userRatingCount = null
            }

            // The rating shows only when both the rating and a positive count exist. INVISIBLE
            // keeps the view's layout space.
            if (rating != null && userRatingCount != null) {
                ratingView.setRating(rating, userRatingCount)
                ratingView.visibility = View.VISIBLE
            } else {
                ratingView.visibility = View.INVISIBLE
            }
        }
    }

}
