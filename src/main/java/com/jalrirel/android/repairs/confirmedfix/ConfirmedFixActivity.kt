/*
 * Shows the confirmed fixes for the selected vehicle and lets the user go on to find a mechanic.
 * Each start subscribes to the view model's state stream, and the subscription ends on stop. A
 * fixes state binds the list and wires the find-mechanic action, while an error state shows a
 * retry-or-exit dialog. The nested Tracker reports the first fixes state only once. The
 * find-mechanic screen is awaited in a coroutine, and a scheduled result can trigger a survey once
 * per persisted flag.
 */
package com.jalrirel.android.repairs.confirmedfix

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.findmechanic.FindMechanicActivity
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.repairpalsurvey.hasConfirmedFixFindMechanicSurveyBeenShown
import com.jalrirel.android.repairpalsurvey.launchConfirmedFixFindMechanicSurvey
import com.jalrirel.android.repairpalsurvey.recordConfirmedFixFindMechanicSurveyShown
import com.jalrirel.android.repairs.confirmedfix.internal.ConfirmedFixTracker
import com.jalrirel.android.repairs.confirmedfix.internal.ConfirmedFixViewModel
import com.jalrirel.android.repairs.confirmedfix.internal.ConfirmedFixViewModel.State
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getSelectedVehicleId
import com.jalrirel.two.R

import kotlinx.coroutines.launch

import org.kodein.di.instance

class ConfirmedFixActivity : AppCompatActivity() {

    private val diAware = bindDiAware()

    /**
     * The view model is resolved with an empty primitive-args map rather than with the config
     * passed in the launch intent.
     */
    private val viewModel by diAware.instance<Map<String, Any>, ConfirmedFixViewModel>(fArg = { emptyPrimitiveArgs() })
    private val engagement by diAware.instance<ConfirmedFixTracker>()
    private val selectedVehicle by diAware.instance<SelectedVehicleStore>()
    private val persistence by diAware.instance<PersistenceService>()

    /**
     * Being lazy, one Tracker lives for the whole activity instance, so its flag survives
     * stop/start resubscriptions and the page view is not reported again.
     */
    private val tracker by lazy { Tracker(engagement) }
    /**
     * This is read on every access and throws IllegalStateException when no vehicle is selected.
     */
    private val vehicleId: Int
        get() = selectedVehicle.getSelectedVehicleId()
            ?: error("Cannot get to confirmed fix without a vehicle!!")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirmed_fix)

        toolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
            }
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    override fun onStart() {
        super.onStart()
        // Each onStart adds a fresh subscription, so states can be delivered again after returning
        // from the find-mechanic screen.
        viewModel.stateStream.subscribe(this::onState).disposeOnStop(this)
    }

    private fun onState(state: State) {
        when (state) {
            is State.WithFixes -> onWithFixes(state)
            State.ErrorLoadingFixes -> showErrorDialog(this)
        }
        // This runs for every state after the UI handling, but Tracker acts only until the first
        // fixes state has been recorded.
        tracker.trackState(state)
    }

    private fun onWithFixes(state: State.WithFixes) {
        confirmedFixView.bindConfirmedFixes(state.fixes)
        // The vehicle id is read when the action fires, not when the fixes are bound, so it
        // reflects the selection at tap time.
        confirmedFixView.onFindMechanicSelected { goToFindMechanic(vehicleId) }
    }

    private fun showErrorDialog(context: Context) {
        AlertDialog.Builder(context).run {
            setMessage(R.string.network_error_message)
            // Retry asks the view model to reload, and the resulting state arrives through the
            // same subscription.
            setPositiveButton(R.string.retry) { dialog, i -> viewModel.reload() }
            setNegativeButton(R.string.exit) { dialog, i -> finish() }
            // The dialog cannot be dismissed, so the user must either retry or leave the screen.
            setCancelable(false)
            show()
        }
    }

    private fun goToFindMechanic(vehicleId: Int) {
        // Running in lifecycleScope cancels the wait for a result if the activity is destroyed.
        lifecycleScope.launch {
            val launchIntent = FindMechanicActivity.getLaunchIntent(
                this@ConfirmedFixActivity,
                vehicleId,
                EntryFlow.CONFIRMED_FIX_EMPTY
            )
            val result = activityLauncher.launch(launchIntent)
            // Example: scheduled with the flag unset shows the survey and sets the flag, so the
            // next scheduled result skips it.
            if (FindMechanicActivity.didUserSchedule(result) && !persistence.hasConfirmedFixFindMechanicSurveyBeenShown()) {
                launchConfirmedFixFindMechanicSurvey(this@ConfirmedFixActivity)
                persistence.recordConfirmedFixFindMechanicSurveyShown()
            }
        }
    }

    /**
     * These views are looked up on every access and exist only after setContentView.
     */
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    private val confirmedFixView get() = findViewById<ConfirmedFixView>(R.id.confirmed_fix_view)
    /**
     * The launcher is created during construction, before onCreate runs.
     */
    private val activityLauncher: CoroutineContractLauncher<Intent, ActivityResult> = coroutineActivityResultLauncher()

    companion object {
        fun launch(context: Context, config: ConfirmedFixConfig) {
            context.startActivity(getBaseIntent(context).withConfig(config))
        }

        private fun getBaseIntent(context: Context) = Intent(context, ConfirmedFixActivity::class.java)

        // The config travels as primitive intent args produced by toArgs.
        private fun Intent.withConfig(config: ConfirmedFixConfig) = addPrimitiveArgs(config.toArgs())
    }

    class Tracker(private val tracker: ConfirmedFixTracker) {

        private var hasTracked = false

        /**
         * Only a fixes state counts as tracked, so an error first does not use up the one report.
         */
        private fun track(state: State): Boolean = when (state) {
            is State.WithFixes -> {
                tracker.sawConfirmedFixFullPage(state.fixes)
                true
            }
            else -> false
        }

        /**
         * Example: an error returns false, then fixes are reported and set the flag, and any later
         * fixes state returns early.
         */
        fun trackState(state: State) {
            if (hasTracked) return
            hasTracked = track(state)
        }
    }
}
