/*
 * Runs the log entry screen's create, update and remove actions against the logbook repository,
 * and opens the pickers for log type, problems, service types and place. Each public action
 * launches a coroutine on processTracker, waits for the activity or context, and then either calls
 * back with the choice or finishes the activity with RESULT_OK. On a Response.Error the same error
 * dialog is shown and the activity stays open. Creation builds the Log through
 * getBlankLogForCreate, and after success trackNewLog reports the log the repository returned.
 */
package com.jalrirel.android.main.logbook.ui

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.framework.ActivityResult
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.main.logbook.engagement.LogbookEngagementService
import com.jalrirel.android.main.logbook.models.Log
import com.jalrirel.android.main.logbook.models.ServicePlace
import com.jalrirel.android.main.logbook.places.PlacesLogbookClient
import com.jalrirel.android.main.logbook.repository.LogbookRepository
import com.jalrirel.android.models.Money
import com.jalrirel.android.pullevent.models.Problem
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.session.Session
import com.jalrirel.android.utils.GooglePlayResolveHelper
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.two.R
import com.google.android.libraries.places.api.model.Place
import java.util.concurrent.CancellationException
import org.threeten.bp.Instant

/**
 * Keeps no mutable state of its own; every action works only through the injected collaborators
 * and the activity scope it inherits.
 */
class DefaultLogEntryUIHelper constructor(
    activity: BaseActivity,
    private val session: Session,
    private val googlePlayResolveHelper: GooglePlayResolveHelper,
    private val logbookRepository: LogbookRepository,
    private val selectedVehicle: SelectedVehicle,
    private val logbookEngagement: LogbookEngagementService,
    private val serializationService: SerializationService,
    private val placesLogbookClient: PlacesLogbookClient
) : ActivityScopedService(activity), LogEntryUIHelper {
    override fun attemptCreateLog(
        occurredAt: Instant,
        type: String,
        isDiy: Boolean?,
        serviceTypes: List<String>?,
        servicePlace: ServicePlace?,
        cost: Money?,
        notes: String?,
        problems: List<Problem>?
    ) {

        // Engagement is tracked from response.value, the log the repository returned, not from the
        // object built here.
        processTracker.launch {
            val response =
                logbookRepository.createLog(
                    getBlankLogForCreate(
                        occurredAt,
                        type,
                        isDiy,
                        serviceTypes,
                        servicePlace,
                        cost,
                        notes,
                        problems
                    )
                )
            // The result is set before finish so the launching screen receives RESULT_OK; a
            // response that is neither Success nor Error leaves the screen as it is.
            if (response is Response.Success) {
                trackNewLog(response.value)
                awaitActivity().setResult(Activity.RESULT_OK)
                awaitActivity().finish()
            } else if (response is Response.Error) {
                showLogbookErrorDialog(awaitContext())
            }
        }
    }

    override fun attemptRemoveLog(log: Log?) {
        processTracker.launch {
            // A null log returns without a repository call, so no result is set, no dialog appears
            // and the activity stays open.
            if (log == null)
                return@launch
            val response = logbookRepository.removeLog(log)
            if (response is Response.Success) {
                awaitActivity().setResult(Activity.RESULT_OK)
                awaitActivity().finish()
            } else if (response is Response.Error) {
                showLogbookErrorDialog(awaitContext())
            }
        }
    }

    override fun attemptUpdateLog(newLog: Log) {
        processTracker.launch {
            val response = logbookRepository.updateLog(newLog)
            if (response is Response.Success) {
                awaitActivity().setResult(Activity.RESULT_OK)
                awaitActivity().finish()
            } else if (response is Response.Error) {
                showLogbookErrorDialog(awaitContext())
            }
        }
    }

    fun getBlankLogForCreate(
        occurredAt: Instant,
        type: String,
        isDiy: Boolean?,
        serviceTypes: List<String>?,
        servicePlace: ServicePlace?,
        cost: Money?,
        notes: String?,
        problems: List<Problem>?
    ): Log{
        // The new log gets -1 as its id, and when no vehicle is selected the VIN falls back to an
        // empty string rather than null.
        return Log(
            -1,
            session.userId,
            selectedVehicle.selectedVin ?: "",
            session.deviceUniqueId,
            occurredAt,
            type,
            isDiy,
            serviceTypes,
            servicePlace,
            cost,
            notes,
            problems
        )
    }

    override fun selectLogType(
        suggested: LogTypeItem?,
        onSelected: (selectedType: LogTypeItem?) -> Unit
    ) {
        processTracker.launch {
            val selectType =
                LogTypeDialog(
                    awaitContext().resources.getString(R.string.log_type_title),
                    awaitContext(),
                    LogTypeItem.getAll(awaitContext()).values.toList()
                ).showForSingleResultAsync(suggested)

            // The callback receives the dialog's result unchanged, so it must handle null because
            // its parameter type allows it.
            onSelected(selectType)
        }
    }

    override fun selectProblem(suggested: List<Problem>, onSelected: (problems: List<Problem>) -> Unit) {
        processTracker.launch {
            // Suspends until the problem-selection activity returns, then reads the chosen
            // problems back from its result intent using the same serialization service that
            // encoded the suggestions.
            val result = ActivityResult(
                SelectProblemActivity.launchIntent(
                    awaitContext(),
                    suggested,
                    serializationService
                )
            ).launchSuspending(awaitActivity())
            val selectedtLogTypes =
                SelectProblemActivity.parseResultIntent(
                    result.intent,
                    serializationService
                )
            // A result that cannot be parsed is reported as an empty list, so the callback never
            // receives null.
            onSelected(selectedtLogTypes ?: listOf())
        }
    }

    override fun selectServiceType(
        suggested: List<ServiceTypeItem>?,
        onSelected: (selectedTypes: List<ServiceTypeItem>) -> Unit
    ) {
        processTracker.launch {
            val selectedTypes =
                ServiceTypeDialog(
                    awaitContext().resources.getString(R.string.service_type_title),
                    awaitContext(),
                    ServiceTypeItem.getAll(awaitContext()).values.toList()
                ).showForMultipleResultsAsync(suggested ?: listOf())

            // Sorting by localized name makes the callback's order independent of pick order; for
            // example, picks made as "Tires" then "Brakes" arrive as "Brakes", "Tires".
            onSelected(selectedTypes.sortedBy { it.localizedName })
        }
    }

    fun showLogbookErrorDialog(context: Context) : Unit {
        // The OK button has no listener, so it only dismisses the dialog, and the error does
        // nothing else.
        AlertDialog.Builder(context)
            .setTitle(R.string.error_title)
            .setMessage(R.string.network_issue_dialog_message)
            .setPositiveButton(R.string.ok, null)
            .setCancelable(true)
            .show()

        return
    }

    override fun showPlacePicker(onPicked: (Place?) -> Unit) {
        processTracker.launch {
            try {
                // The picked place may be null, and that null is passed straight to onPicked.
                val picked = placesLogbookClient.launchAutocomplete(awaitActivity())
                onPicked(picked)
            }
            catch (e: CancellationException){
                throw e
            }
            catch (t: Throwable){
                // Picker failed, most likely because Google Play services need attention
                googlePlayResolveHelper.resolveGooglePlayServices()
            }
        }
    }

    /**
     * The place flag is true whenever a service place is set; the amount and currency code are
     * null when the log has no cost.
     */
    fun trackNewLog(log: Log){
        logbookEngagement.createdLog(
            log.id,
            log.type,
            (log.servicePlace != null),
            log.cost?.amount,
            log.cost?.currency?.currencyCode
        )
    }
}
