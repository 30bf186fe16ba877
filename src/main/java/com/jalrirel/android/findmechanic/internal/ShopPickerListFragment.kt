/*
 * Shows the shops carried by ShopPickerViewModel states in a RecyclerView, one row per
 * ShopListItem, each with schedule and call actions. From onStart until stop, the fragment listens
 * to the view model's state stream, and each state decides which adapter the recycler holds.
 * Pre-result states install a loading SingleViewAdapter, and an empty load installs a no-results
 * one. Non-empty loads install or reuse a FooterAdapter that wraps ShopAdapter, whose items are
 * replaced on each load. The singleViewLayout field records which single-view layout is showing,
 * so repeated states don't rebuild adapters. The formatter, engagement tracker, phone helper and
 * view model come from dependency injection, and the view model is built from the fragment's
 * primitive arguments.
 */
package com.jalrirel.android.findmechanic.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.arguments.toBundle
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.extensions.turnAllTextIntoALink
import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.findmechanic.R
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.utils.PhoneCallHelper
import com.jalrirel.android.utils.recyclerview.BaseListAdapter
import com.jalrirel.android.utils.recyclerview.BaseViewHolder
import com.jalrirel.android.utils.recyclerview.FooterAdapter
import com.jalrirel.android.utils.recyclerview.SingleViewAdapter

import org.kodein.di.instance

class ShopPickerListFragment : Fragment() {
    /**
     * Inner class so binding can reach the fragment's formatter, engagement tracker, phone helper
     * and flow.
     */
    inner class RepairShopViewHolder(parent: ViewGroup) : BaseViewHolder<ShopListItem>(R.layout.item_find_mechanic, parent) {
        override fun bind(value: ShopListItem) {
            configureInfo(value)
            configureButtons(value)
        }

        private fun configureInfo(item: ShopListItem) {
            nameText.text = item.shop.name
            addressText.text = item.shop.address.displayAddress
            distanceText.text = mileageFormatter.format(item.distanceKilometers, MileageFormatter.Unit.KILOMETERS, MileageFormatter.Format.SHORT)
            distanceText.visibility = View.VISIBLE
            val rating = item.shop.rating
            // A null or zero review count counts as having no rating. For example, a 4.5 rating
            // with 0 reviews hides the view, and INVISIBLE keeps the view's space in the row.
            val ratingCount = item.shop.reviewCount.takeIf { it != null && it > 0 }
            if (rating != null && ratingCount != null) {
                ratingView.setRating(rating, ratingCount)
                ratingView.visibility = View.VISIBLE
            } else {
                ratingView.visibility = View.INVISIBLE
            }
        }

        private fun configureButtons(item: ShopListItem) {
            // Visibility and listeners are set on every bind because a recycled holder may still
            // carry the previous shop's settings.
            scheduleButton.visibility = View.VISIBLE
            scheduleButton.setOnClickListener {
                engagement.scheduledRepairPal(flow)
                goToScheduleService(item.shop.id)
            }

            // The number is read once into a local, so the null check covers the exact value the
            // click listener later dials.
            val shopPhoneNumber = item.shop.phoneNumber
            if (shopPhoneNumber != null) {
                callShopButton.visibility = View.VISIBLE
                callShopButton.setOnClickListener {
                    engagement.calledRepairShop(flow)
                    phoneCallHelper.startPhoneCall(requireContext(), shopPhoneNumber)
                }
            } else {
                callShopButton.visibility = View.GONE
            }

            reviewsButton.visibility = View.GONE
        }

        /**
         * Each of these getters calls findViewById on every access instead of caching the view.
         */
        private val nameText: TextView
            get() = itemView.findViewById(R.id.name_text)
        private val addressText: TextView
            get() = itemView.findViewById(R.id.address_text)
        private val distanceText: TextView
            get() = itemView.findViewById(R.id.distance_text)
        private val ratingView: RatingDetailsView
            get() = itemView.findViewById(R.id.rating_view)
        private val scheduleButton: Button
            get() = itemView.findViewById(R.id.schedule_button)
        private val callShopButton: Button
            get() = itemView.findViewById(R.id.call_shop_button)
        private val reviewsButton: Button
            get() = itemView.findViewById(R.id.reviews_button)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_find_mechanic_picker_list, container, false)

    inner class ShopAdapter(initialShops: List<ShopListItem>): BaseListAdapter<ShopListItem, RepairShopViewHolder>(initialShops) {
        // Two items count as the same item when their shop ids match, even if their distance or
        // rating differs.
        override fun isSameItem(a: ShopListItem, b: ShopListItem): Boolean {
            return a.shop.id == b.shop.id
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepairShopViewHolder {
            return RepairShopViewHolder(parent)
        }
    }

    override fun onStart() {
        super.onStart()
        // The subscription lives from onStart until stop, so the list only reacts to states while
        // the fragment is started.
        viewModel.stateStream.subscribe(this::onStateChanged).disposeOnStop(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shopRecycler.apply {
            val layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, layoutManager.orientation))
            this.layoutManager = layoutManager
        }
        // The whole link text becomes clickable and opens an informational dialog.
        aboutRepairPalLink.turnAllTextIntoALink {
            showAboutRepairPalDialog(view.context)
        }
    }

    private val shopRecycler: RecyclerView
        get() = requireView().findViewById(R.id.FindMechanic_ListFragment_ShopList)

    private val aboutRepairPalLink: AppCompatTextView
        get() = requireView().findViewById(R.id.about_repair_pal_link)

    /**
     * A deep-link launch overrides the arguments; otherwise FLOW_KEY must hold an EntryFlow, or
     * the cast throws.
     */
    private val flow: EntryFlow
        get() = if (isDeepLink) EntryFlow.DEEP_LINK else primitiveArgs["FLOW_KEY"] as EntryFlow

    private fun goToScheduleService(shopId: Int) {
        // Passes only the shop id to the schedule destination, under REPAIR_SHOP_ID_KEY.
        findNavController().navigate(
                R.id.Picker_to_RepairPalSchedule,
                buildPrimitiveArgs { put("REPAIR_SHOP_ID_KEY", shopId) }.toBundle(),
                null)
    }

    private fun onStateChanged(state: ShopPickerViewModel.State) {
        when (state) {
            // All three pre-result states show the same loading view.
            ShopPickerViewModel.State.AwaitingLocationLoad,
            ShopPickerViewModel.State.AwaitingMapLoad,
            is ShopPickerViewModel.State.LocationReadyLoadingShops -> setRecyclerAsLoading()
            is ShopPickerViewModel.State.ShopsLoaded -> handleLoadedShops(state)
            is ShopPickerViewModel.State.ShopsLoadIssue, is ShopPickerViewModel.State.UserLocationIssue -> {
                // The list is left unchanged for these states
            }
        }
    }

    private fun handleLoadedShops(shopsLoaded: ShopPickerViewModel.State.ShopsLoaded) {
        // Every load is tracked, empty ones included, before the adapter changes.
        trackSuccessfulLoad(shopsLoaded)
        if (shopsLoaded.shopItems.isEmpty()) {
            // The no-results adapter is installed only when a different adapter or layout is
            // showing, for example after a loading state.
            if (shopRecycler.adapter !is SingleViewAdapter || singleViewLayout != R.layout.item_find_mechanic_list_no_results) {
                singleViewLayout = R.layout.item_find_mechanic_list_no_results
                shopRecycler.adapter = SingleViewAdapter(R.layout.item_find_mechanic_list_no_results)
            }
        } else {
            (shopRecycler.adapter as? FooterAdapter<*>
                ?: FooterAdapter(ShopAdapter(shopsLoaded.shopItems), R.layout.item_loading_footer, true, null)
                    .also { shopRecycler.adapter = it })
                    .let { it.wrappedAdapter as ShopAdapter }
                    .setItems(shopsLoaded.shopItems)
        }
    }

    /**
     * Holds the layout id of the last SingleViewAdapter installed, and is 0 until one is. It is
     * not reset when a FooterAdapter replaces that adapter, so every check pairs it with an
     * adapter type test.
     */
    private var singleViewLayout = 0

    private fun trackSuccessfulLoad(shopsLoaded: ShopPickerViewModel.State.ShopsLoaded) {
        // Reports the search position, the result count and the entry flow.
        engagement.loadedShopSearch(shopsLoaded.searchLat, shopsLoaded.searchLng, shopsLoaded.shopItems.size, flow)
    }

    /**
     * Repeated loading states keep the loading SingleViewAdapter already installed instead of
     * replacing it with a new one.
     */
    private fun setRecyclerAsLoading() {
        if (shopRecycler.adapter !is SingleViewAdapter || singleViewLayout != R.layout.fragment_loading) {
            singleViewLayout = R.layout.fragment_loading
            shopRecycler.adapter = SingleViewAdapter(R.layout.fragment_loading)
        }
    }

    /**
     * A host Activity launched with ACTION_VIEW counts as a deep link; a context that is not an
     * Activity makes the cast throw.
     */
    private val isDeepLink: Boolean get() = (context as Activity).intent.action == Intent.ACTION_VIEW

    private fun showAboutRepairPalDialog(context: Context) {
        val dialog = AlertDialog.Builder(context).apply {
            setMessage(R.string.about_repair_pal_dialog)
            // A null listener means OK just dismisses the dialog.
            setPositiveButton(R.string.ok, null)
        }
        dialog.create().show()
    }

    /**
     * Bound when the fragment is constructed; the delegated properties below resolve on first
     * access.
     */
    private val diAware = bindDiAware()
    private val mileageFormatter: MileageFormatter by diAware.instance()
    private val engagement: FindMechanicEngagement by diAware.instance()
    private val phoneCallHelper: PhoneCallHelper by diAware.instance()
    /**
     * The view model receives the fragment's primitive arguments as its argument map, read when
     * the delegate first resolves.
     */
    val viewModel: ShopPickerViewModel by diAware.instance<Map<String, Any>, ShopPickerViewModel>(arg = { primitiveArgs })
}
