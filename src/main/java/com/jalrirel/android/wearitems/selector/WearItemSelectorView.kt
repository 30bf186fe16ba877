/*
 * Shows the oil, battery, tires and wipers tiles, driven by the view model's state stream. On
 * attach it styles the tiles and subscribes. Each state switches between the loading view and the
 * content frame; a data state also binds each tile's health and sets a click listener that opens
 * that item's activity for the vehicle. The subscription lives in a CompositeDisposable that is
 * cleared on detach. The view model comes from the closest DI container through ViewDiAware.
 */
package com.jalrirel.android.wearitems.selector

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrirel.android.vehicle.shortDisplayName
import com.jalrirel.android.views.LoadingView
import com.jalrirel.android.wearitems.ui.battery.mainpage.controllers.BatteryActivity
import com.jalrirel.android.wearitems.ui.oil.controllers.OilActivity
import com.jalrirel.android.wearitems.ui.tires.controllers.TiresActivity
import com.jalrirel.android.wearitems.ui.wipers.controllers.WipersActivity
import com.jalrirel.two.R
import org.kodein.di.DIAware
import org.kodein.di.instance
import io.reactivex.rxjava3.kotlin.addTo

class WearItemSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_wear_item_selector, this)
    }

    /**
     * This initializer runs after the init block has inflated the layout, and no DI lookup happens
     * until viewModel is read.
     */
    private val diAware: DIAware = ViewDiAware(this)

    // View model resolved lazily through DI from the argument map type and the view model type
    private val viewModelDelegate: Lazy<WearItemsSelectorViewModel> = diAware.instance<Map<String, Any>, WearItemsSelectorViewModel>(fArg = EmptyArgsProvider)
        .provideDelegate(this, WearItemSelectorView::viewModel)

    private val viewModel: WearItemsSelectorViewModel
        get() = viewModelDelegate.value

    /**
     * clear() disposes the held subscriptions but keeps the container usable, so a later re-attach
     * can add a new subscription.
     */
    private val disposable = io.reactivex.rxjava3.disposables.CompositeDisposable()

    private val loadingView: LoadingView
        get() = findViewById(R.id.selector_loading_view)
    private val contentFrame: ConstraintLayout
        get() = findViewById(R.id.selector_content_frame)


    private fun bindStyles() {
        oil.bindStyle(SelectorItemViewStyle.Oil)
        battery.bindStyle(SelectorItemViewStyle.Battery)
        tires.bindStyle(SelectorItemViewStyle.Tires)
        wipers.bindStyle(SelectorItemViewStyle.Wipers)
    }

    private fun onState(state: WearItemsSelectorViewModel.State) {
        when (state) {
            // NoVehicle hides both the loading view and the content, which leaves the selector
            // blank.
            WearItemsSelectorViewModel.State.NoVehicle -> setNoVehicle()
            WearItemsSelectorViewModel.State.Loading -> setLoading()
            is WearItemsSelectorViewModel.State.WithWearItemsData -> setShowingData(state)
        }
    }

    private fun setLoading() {
        loadingView.visibility = View.VISIBLE
        contentFrame.visibility = View.GONE
    }

    private fun setNoVehicle() {
        loadingView.visibility = View.GONE
        contentFrame.visibility = View.GONE
    }

    private fun setShowingData(state: WearItemsSelectorViewModel.State.WithWearItemsData) {
        loadingView.visibility = View.GONE
        contentFrame.visibility = View.VISIBLE
        oil.bindHealthData(state.oilHealth)
        battery.bindHealthData(state.batteryHealth)
        tires.bindHealthData(state.tireHealth)
        wipers.bindHealthData(state.wiperHealth)

        // These values are captured per state, so the listeners launch with the vehicle of the
        // latest data state.
        val vin = state.vehicle.vin
        val vehicle = state.vehicle
        val vehicleName = vehicle.shortDisplayName(context = context)

        // setOnClickListener replaces any earlier listener, so each new data state rewires the
        // clicks instead of adding to them.
        oil.setOnClickListener { OilActivity.launch(context, vin, vehicleName) }
        battery.setOnClickListener { BatteryActivity.launch(context, vin, vehicleName) }
        tires.setOnClickListener { TiresActivity.launch(context, vin, vehicleName) }
        wipers.setOnClickListener { WipersActivity.launch(context, vin, vehicleName) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindStyles()
        // Every emission goes through onState; adding the subscription to disposable lets
        // onDetachedFromWindow end it.
        viewModel.stateStream.subscribe { onState(it) }.addTo(disposable)
    }

    override fun onDetachedFromWindow() {
        // Clearing before calling super stops state delivery before the view finishes detaching.
        disposable.clear()
        super.onDetachedFromWindow()
    }

    /**
     * These tiles are looked up by id from view_wear_item_selector on every access.
     */
    private val oil: SelectorItemView
        get() = findViewById(R.id.oil_view)
    private val battery: SelectorItemView
        get() = findViewById(R.id.battery_view)
    private val tires: SelectorItemView
        get() = findViewById(R.id.tire_view)
    private val wipers: SelectorItemView
        get() = findViewById(R.id.wiper_view)
}
