/*
 * Shows a vehicle's wiper replacement list and lets the user record new replacements, driven by a
 * WipersViewModel that publishes states and one-off events. onStart subscribes to both streams,
 * and disposeOnStop drops the subscriptions when the activity stops. States switch which of three
 * panels is visible. Events open dialogs: a position checklist, a date picker or an error alert.
 * Each dialog reports its result or cancellation back to the view model. launch packs the VIN and
 * vehicle name as primitive args, which the view model receives as a map and the header reads
 * back.
 */
package com.jalrirel.android.wearitems.ui.wipers.controllers

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope

import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.commonfooter.CommonFooterView
import com.jalrirel.android.commonfooter.FooterBindingUtil
import com.jalrirel.android.controllers.ChecklistDialog
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.views.LoadingView
import com.jalrirel.android.views.NetworkErrorView
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.models.WiperReplacement
import com.jalrirel.android.wearitems.ui.wipers.viewmodels.WipersViewModel
import com.jalrirel.android.wearitems.ui.wipers.views.WiperReplacementListView
import com.jalrirel.two.R

import java.time.LocalDate

import kotlinx.coroutines.launch

import org.kodein.di.instance

class WipersActivity : AppCompatActivity(), DatePickerDialog.OnDateSetListener {

    companion object {
        /**
         * The extra keys must match the ones read back. "WIPERS_VEHICLE_ID_KEY" carries the
         * display name that vehicleName casts back to a String.
         */
        fun launch(context: Context, vin: String, vehicleName: String) {
            val intent = Intent(context, WipersActivity::class.java).apply {
                addPrimitiveArgs {
                    put("WIPERS_VIN_KEY", vin)
                    put("WIPERS_VEHICLE_ID_KEY", vehicleName)
                }
            }
            context.startActivity(intent)
        }
    }

    private val diAware = bindDiAware()

    /**
     * The view model is created from the full primitive-args map, so it receives both values put
     * by launch.
     */
    private val viewModel: WipersViewModel by diAware.instance<Map<String, Any>, WipersViewModel> { primitiveArgs }

    private val footerBinding: FooterBindingUtil by diAware.instance(tag = "WearItems")

    private val engagement: WearItemsEngagement by diAware.instance()

    /**
     * These getters call findViewById on every access, so they return the views only after
     * setContentView in onCreate.
     */
    private val footerView: CommonFooterView
        get() = findViewById(R.id.wipers_footer)

    private val loadingView: LoadingView
        get() = findViewById(R.id.loading_view)

    private val networkErrorView: NetworkErrorView
        get() = findViewById(R.id.network_error_view)

    private val replacementList: WiperReplacementListView
        get() = findViewById(R.id.replacement_list)

    private val replacementListContainer: NestedScrollView
        get() = findViewById(R.id.replacement_list_container)

    private val vehicleNameText: TextView
        get() = findViewById(R.id.vehicle_name_text)

    /**
     * The cast throws if the activity was started without this extra, for example by an intent not
     * built through launch.
     */
    private val vehicleName: String by lazy {
        primitiveArgs["WIPERS_VEHICLE_ID_KEY"] as String
    }

    private val activityLauncher = coroutineActivityResultLauncher()

    /**
     * Each dialog-opening event expects a matching callback into the view model. The network-error
     * alert only informs and sends nothing back.
     */
    private fun onEvent(event: WipersViewModel.Event) = when (event) {
        is WipersViewModel.Event.ShowWiperPositionPicker -> showWiperPositionPicker(
            event.availablePositions,
            event.suggestedPosition)
        is WipersViewModel.Event.ShowDatePicker -> showDatePicker(event.suggestedDate)
        WipersViewModel.Event.NetworkErrorUpdating -> showNetworkErrorDialog()
    }

    /**
     * Each state leaves exactly one of the loading, list and error panels visible.
     */
    private fun onState(state: WipersViewModel.State) = when (state) {
        WipersViewModel.State.Loading -> setLoading()
        is WipersViewModel.State.ShowingWiperWears -> setShowing(state.replacements)
        WipersViewModel.State.NetworkError -> setNetworkError()
    }

    private fun setLoading() {
        loadingView.visibility = View.VISIBLE
        replacementListContainer.visibility = View.GONE
        networkErrorView.visibility = View.GONE
    }

    private fun setNetworkError() {
        loadingView.visibility = View.GONE
        replacementListContainer.visibility = View.GONE
        networkErrorView.visibility = View.VISIBLE
        // The retry handler is set again every time the error state arrives.
        networkErrorView.onRetryClicked { viewModel.retryLoad() }
    }

    private fun setShowing(replacements: List<WiperReplacement>) {
        loadingView.visibility = View.GONE
        replacementListContainer.visibility = View.VISIBLE
        networkErrorView.visibility = View.GONE

        replacementList.setReplacements(replacements)
        // Click handlers are rebound on every list state, so they always target the current view
        // model.
        replacementList.onUpdateWiperClicked { position -> viewModel.updateDate(position) }
        replacementList.onAddWiperClicked { options -> viewModel.addWiper(options) }
    }

    private fun showDatePicker(date: LocalDate) {
        // The activity itself is the listener, so a confirmed date arrives in onDateSet.
        // DatePicker months are zero-based, matching Month.ordinal; for example, March gives 2.
        val datePickerDialog = DatePickerDialog(this,
                this,
                date.year,
                date.month.ordinal,
                date.dayOfMonth)
        // Only cancellation is reported here; a confirmed choice goes through onDateSet instead.
        datePickerDialog.setOnCancelListener { viewModel.dateCancelled() }
        datePickerDialog.show()
    }

    private fun showNetworkErrorDialog() {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.error_title)
            setMessage(R.string.network_error_message)
            setPositiveButton(R.string.ok, null)
        }.create().show()
    }

    private fun showWiperPositionPicker(
        availablePositions: List<WiperReplacement.Position>,
        suggestedPosition: WiperReplacement.Position
    ) {
        val title = resources.getString(R.string.wipers_add_wipers_dialog_title)
        // The suggested position is preselected. Cancelling calls wiperPositionCancelled, and
        // choosing an entry passes it to wiperPositionPicked.
        WiperPositionChecklistDialog(this, title, availablePositions)
                .showForSingleResult(
                        suggestedPosition,
                        true,
                        { viewModel.wiperPositionCancelled() },
                        { viewModel.wiperPositionPicked(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_wipers)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar's up arrow behaves like the back button.
        toolbar.setNavigationOnClickListener { onBackPressed() }

        vehicleNameText.text = vehicleName
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // This converts the zero-based picker month back to LocalDate's one-based month; for
        // example, 2 becomes March.
        val date = LocalDate.of(year, month + 1, dayOfMonth)
        viewModel.datePicked(date)
    }

    override fun onResume() {
        super.onResume()
        // The page view is recorded on every resume, not just on first creation.
        engagement.viewedWipersPage()
    }

    override fun onStart() {
        super.onStart()
        // Subscribing here instead of in onCreate pairs each start with a stop, so a restarted
        // activity subscribes again without duplicate listeners.
        viewModel.stateStream.subscribe { onState(it) }.disposeOnStop(this)
        viewModel.eventStream.subscribe { onEvent(it) }.disposeOnStop(this)

        // Footer binding runs in the lifecycle scope on every start, and the coroutine is
        // cancelled if the activity is destroyed.
        lifecycleScope.launch {
            footerBinding.setBindings(this@WipersActivity, activityLauncher, footerView)
        }
    }

    /**
     * It is an inner class so it can resolve position labels through the activity's resources.
     */
    inner class WiperPositionChecklistDialog(
        context: Context,
        title: String,
        private val availablePositions: List<WiperReplacement.Position>
    ) : ChecklistDialog<WiperReplacement.Position>(title, context) {

        override fun getObjects(): List<WiperReplacement.Position> = availablePositions

        override fun getStringFromObject(item: WiperReplacement.Position): String {
            // Each position's label comes from its own string resource.
            return this@WipersActivity.resources.getString(item.displayNameRes)
        }

    }

}
