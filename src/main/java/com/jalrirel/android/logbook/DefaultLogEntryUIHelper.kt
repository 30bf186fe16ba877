/*
 * Backs the logbook entry screen. It creates, updates and removes logs through the repository, and
 * lets the user pick a log type, service types, problems and a place through dialogs,
 * activity-result launchers and the places client. Each write method shows a generic network-error
 * dialog when the repository returns an error. On success it sets RESULT_OK and finishes the
 * activity. Only creation builds the log itself, from the session user, the selected VIN and the
 * device id, and reports it to Mixpanel.
 */
package com.jalrirel.android.logbook

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.extensions.getGooglePlayApiResolvableErrorIntentIfNeeded
import com.jalrirel.android.framework.Response
import com.jalrirel.android.logbookapi.LogbookRepository
import com.jalrirel.android.logbookapi.models.Log
import com.jalrirel.android.logbookapi.models.Problem
import com.jalrirel.android.logbookapi.models.ServicePlace
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.models.Money
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getSelectedVin
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.getUserId
import com.google.android.libraries.places.api.model.Place
import com.squareup.moshi.Moshi
import java.time.Instant
import java.util.concurrent.CancellationException

class DefaultLogEntryUIHelper(
        private val session: Session,
        private val device: Device,
        private val logbookRepository: LogbookRepository,
        private val selectedVehicleStore: SelectedVehicleStore,
        private val mixpanel: Mixpanel,
        private val moshi: Moshi,
        private val placesLogbookClient: PlacesLogbookClient) : LogEntryUIHelper {
    /**
     * Combines the form values with the user id, the selected VIN and the device id. The id is
     * fixed at -1, and a missing selected VIN becomes an empty string.
     */
    private fun getBlankLogForCreate(
            date: Instant?,
            type: String?,
            diy: Boolean?,
            services: List<String>?,
            servicePlace: ServicePlace?,
            cost: Money?,
            notes: String?,
            problems: List<Problem>?): Log {
        val userId = this.session.getUserId()
        val selectedVin = this.selectedVehicleStore.getSelectedVin()

        // The Log constructor takes servicePlace last, after problems, so the argument order
        // differs from this method's parameter order.
        return Log(-1, userId, selectedVin ?: "", this.device.uniqueId, date, type, diy, services, cost,
                notes, problems, servicePlace)
    }

    /**
     * The same title and message are shown for every kind of error response. The OK button has no
     * listener, so it only dismisses the dialog.
     */
    private fun showLogbookErrorDialog(context: Context) {
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle(R.string.error_title)
        alertDialogBuilder.setMessage(R.string.network_error_message)
        alertDialogBuilder.setPositiveButton(R.string.ok, null)
        alertDialogBuilder.setCancelable(true)
        alertDialogBuilder.create().show()
    }

    private fun trackNewLog(newLog: Log) {
        // Sends whether a place was set. Amount and currency code are null when the log has no
        // cost.
        this.mixpanel.trackCreatedLog(newLog.id, newLog.type, newLog.servicePlace != null, newLog.cost?.amount, newLog.cost?.currency?.currencyCode)
    }

    // Server errors trigger ErrorResponses which are displayed as a dialog.
    override suspend fun attemptCreateLog(
        activity: AppCompatActivity,
        date: Instant?,
        type: String?,
        diy: Boolean?,
        services: List<String>?,
        servicePlace: ServicePlace?,
        cost: Money?,
        notes: String?,
        problems: List<Problem>?) {


        val blankNewLog = this.getBlankLogForCreate(date, type, diy, services, servicePlace, cost, notes,
                problems)
        // On success the log from the response is tracked, not the blank log, so the tracked id is
        // the one returned rather than -1.
        when (val logCreateResponse = this.logbookRepository.createLog(blankNewLog)) {
            is Response.Error -> showLogbookErrorDialog(activity)
            is Response.Success<Log> -> {
                trackNewLog(logCreateResponse.value)

                // The result is set before finishing, so the calling screen receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }

    override suspend fun attemptRemoveLog(activity: AppCompatActivity, log: Log?) {
        // A null log does nothing at all: no request, no dialog, and the activity stays open.
        if (log != null) {
            when (this.logbookRepository.removeLog(log)) {
                is Response.Error -> showLogbookErrorDialog(activity)
                is Response.Success<*> -> {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
        }
    }

    override suspend fun attemptUpdateLog(activity: AppCompatActivity, newLog: Log?) {
        // Unlike removal, newLog goes to the repository without a null check.
        when (this.logbookRepository.updateLog(newLog)) {
            is Response.Error -> showLogbookErrorDialog(activity)
            is Response.Success<*> -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }

    override suspend fun selectLogType(
            activity: AppCompatActivity,
            oldValue: LogTypeItem?): LogTypeItem? {
        val logTypeDialogTitle = activity.resources.getString(R.string.log_type_title)
        // Every log type is offered, in the iteration order of the map's values.
        val logTypeItems = LogTypeItem.getAll(activity).values.toList()
        val controller = LogTypeDialog(
                logTypeDialogTitle, activity, logTypeItems)
        return controller.showForSingleResultAsync(oldValue)
    }

    override suspend fun selectProblem(
            activity: AppCompatActivity,
            launchProblemSelectionContract: CoroutineContractLauncher<Intent, ActivityResult>,
            oldValue: List<Problem>?): List<Problem>? {
        // The current problems are serialized with the same Moshi instance that later parses the
        // result.
        val intent = SelectProblemActivity.launchIntent(activity, oldValue, this.moshi)
        // Suspends until the problem screen returns a result.
        val result = launchProblemSelectionContract.launch(intent)
        return SelectProblemActivity.parseResultIntent(result.data, this.moshi)
    }

    override suspend fun selectServiceType(
            activity: AppCompatActivity,
            oldValue: List<ServiceTypeItem>?): List<ServiceTypeItem> {
        val serviceTypeDialogTitle = activity.resources.getString(
                R.string.service_type_title)
        val serviceTypeItems = ServiceTypeItem.getAll(activity).values.toList()
        val controller = ServiceTypeDialog(
                serviceTypeDialogTitle, activity, serviceTypeItems)

        // A null previous selection becomes an empty list.
        val results = controller.showForMultipleResultsAsync(
                oldValue ?: emptyList())

        // Results are ordered by localized name, so picks returned as "Tires", "Brakes" come back
        // as "Brakes", "Tires".
        return results.sortedBy {
            it.localizedName
        }
    }

    override suspend fun showPlacePicker(
            activity: AppCompatActivity, launchPlaceSelectionContract: CoroutineContractLauncher<Intent, ActivityResult>
    ): Place? {
        // Any failure other than cancellation yields null instead of propagating.
        return try {
            return placesLogbookClient.launchAutocomplete(activity, launchPlaceSelectionContract)
        } catch(e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            // If Google Play services reports a resolvable error, its resolution screen is
            // launched. That screen's result is ignored and null is still returned, so the user
            // has to open the picker again.
            val resolvableErrorIntent = activity.getGooglePlayApiResolvableErrorIntentIfNeeded()
            if (resolvableErrorIntent != null) {
                launchPlaceSelectionContract.launch(resolvableErrorIntent)
            }
            null
        }
    }
}
