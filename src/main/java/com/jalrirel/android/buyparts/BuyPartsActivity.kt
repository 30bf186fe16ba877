/*
 * Shows the parts-buying searches for a vehicle and hands checkout off to a browser. launch packs
 * the VIN, vehicle display name, flow and the optional interval miles and cause id into the
 * intent's arguments. The view model is built from those same arguments, while the activity itself
 * reads back only the vehicle name. From onStart, each state the view model emits goes to onState,
 * which shows one content view, opens a dialog when there are no searches, or starts checkout and
 * closes. Retry and checkout clicks are sent back to the view model.
 */
package com.jalrirel.android.buyparts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.jalrirel.android.buyparts.internal.ui.viewmodels.BuyPartsViewModel
import com.jalrirel.android.buyparts.internal.ui.views.ShoppingView
import com.jalrirel.android.extensions.toUri
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.controller.bindViewModelWithArgs
import com.jalrirel.android.framework.controller.getArguments
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.longDisplayName
import com.jalrirel.android.views.LoadingView
import com.jalrirel.android.views.NetworkErrorView
import okhttp3.HttpUrl
import org.kodein.di.instance

class BuyPartsActivity : BaseActivity() {

    /**
     * The view model receives the arguments that launch stored in the intent.
     */
    private val viewModel: BuyPartsViewModel
    by bindViewModelWithArgs({ getArguments(this) })

    private val browserLauncher: BrowserLauncher by instance()

    /**
     * These views are looked up on every access, so they resolve only after setContentView has run
     * in onCreate.
     */
    private val loadingView: LoadingView
        get() = findViewById(R.id.loading_view)

    private val networkErrorView: NetworkErrorView
        get() = findViewById(R.id.network_error_view)

    private val shoppingView: ShoppingView
        get() = findViewById(R.id.shopping_view)

    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    private val vehicleName: String
        get() {
            val arguments: Arguments = getArguments(this)
            // Throws if the key is missing or is not a String, for example when the activity was
            // started without going through launch.
            return arguments.raw[BuyPartsVehicleNameKey] as? String
                ?: throw IllegalArgumentException(
                    "Expected key $BuyPartsVehicleNameKey of type ${String::class.java} in arguments $arguments"
                )
        }

    private fun checkout(url: HttpUrl) {
        browserLauncher.launch(this, url.toUri())
        // The activity closes as soon as the browser has been asked to open the checkout URL.
        finish()
    }

    private fun onState(state: BuyPartsViewModel.State) {
        when (state) {
            BuyPartsViewModel.State.Loading -> setLoading()
            BuyPartsViewModel.State.NetworkError -> setNetworkError()
            is BuyPartsViewModel.State.Shopping -> if (state.searches.isEmpty()) {
                showNoSearchesAvailableDialog()
            } else {
                setShopping(state.searches)
            }
            is BuyPartsViewModel.State.CheckingOut -> checkout(state.checkoutUrl)
        }
    }

    /**
     * Each set method calls this first, so exactly one of the three content views ends up visible.
     */
    private fun setAllContentViewsGone() {
        loadingView.visibility = View.GONE
        networkErrorView.visibility = View.GONE
        shoppingView.visibility = View.GONE
    }

    private fun setLoading() {
        setAllContentViewsGone()
        loadingView.visibility = View.VISIBLE
    }

    private fun setNetworkError() {
        setAllContentViewsGone()
        networkErrorView.visibility = View.VISIBLE
        // The retry listener is set again every time the NetworkError state arrives.
        networkErrorView.onRetryClicked { viewModel.retryLoad() }
    }

    private fun setShopping(searches: List<PartsBuyingSearch>) {
        setAllContentViewsGone()
        shoppingView.visibility = View.VISIBLE
        // The vehicle name comes from the launch arguments, not from the view model state.
        shoppingView.bind(vehicleName, searches)
        shoppingView.checkoutClicked { viewModel.checkoutRequested() }
    }

    private fun showNoSearchesAvailableDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.no_searches_available_title)
            .setMessage(R.string.no_searches_available_message)
            .setPositiveButton(R.string.ok) { _, _ -> onBackPressed() }
            .setCancelable(true)
            .setOnCancelListener { onBackPressed() }
            .create()
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_parts2)
        setSupportActionBar(toolbar)
        // The up arrow enabled here arrives as android.R.id.home and is handled in
        // onOptionsItemSelected.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // A new subscription is made on every start and passed to disposeOnStop, so states are
        // only handled while the activity is started.
        disposeOnStop(viewModel.stateStream.subscribe(::onState))
    }

    companion object {
        /**
         * These keys link launch to the readers of the arguments; only the vehicle name key is
         * read directly by this activity.
         */
        private const val BuyPartsVinKey = "BuyPartsVinKey"
        private const val BuyPartsVehicleNameKey = "BuyPartsVehicleNameKey"
        private const val BuyPartsFlowKey = "BuyPartsFlowKey"
        private const val BuyPartsIntervalMilesKey = "BuyPartsIntervalMilesKey"
        private const val BuyPartsCauseIDKey = "BuyPartsCauseIDKey"

        fun launch(
            context: Context,
            vehicle: Vehicle,
            flow: PartsBuyingFlow,
            intervalMiles: Int?,
            diagnosisCauseId: Int?
        ) {
            val intent = Intent(context, BuyPartsActivity::class.java)
            ArgumentsBuilder().apply {
                put(BuyPartsVinKey, vehicle.vin)
                // The display name is computed once here with the caller's context and then stored
                // as plain text.
                put(BuyPartsVehicleNameKey, vehicle.longDisplayName(context))
                put(BuyPartsFlowKey, flow)
                optionallyPut(BuyPartsIntervalMilesKey, intervalMiles)
                optionallyPut(BuyPartsCauseIDKey, diagnosisCauseId)
            }.build().addToIntent(intent)
            context.startActivity(intent)
        }
    }
}
