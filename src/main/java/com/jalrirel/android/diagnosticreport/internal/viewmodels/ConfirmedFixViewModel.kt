/*
 * Requests repair cost estimates for a scan through a GraphQL mutation and publishes the outcome
 * as LiveData state. requestCost sets Loading unless the call is silent, then starts
 * beginLoadingConfirmedFixes on the injected dispatcher. That method turns the Apollo result into
 * a Response. On error it schedules another attempt after five seconds or gives up with LoadError;
 * on success it builds WithConfirmedFixes from sorted fixes, a pending-codes flag and the
 * persisted DIY level. setCfcDiyLevel and setZip change an existing result or start a new request.
 */
package com.jalrirel.android.diagnosticreport.internal.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.cfc.models.CFCCosts.Fix
import com.jalrirel.android.cfc.models.toInternalFix
import com.jalrirel.android.diagnosticreport.internal.DiyLevel
import com.jalrirel.android.diagnosticreport.internal.cfcFailedToLoad
import com.jalrirel.android.diagnosticreport.internal.cfcLoaded
import com.jalrirel.android.diagnosticreport.internal.cfcRequested
import com.jalrirel.android.diagnosticreport.internal.cfcSilentRequested
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel.State.LoadError
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel.State.Loading
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel.State.WithConfirmedFixes
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.RequestCfcV3Mutation
import com.jalrirel.android.graphqlapi.internal.type.RequestCfcV3Input
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.Issue.Certainty.DETECTED
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.Issue.Certainty.POSSIBLE
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.Issue.Certainty.PREDICTED
import com.jalrirel.android.zipcode.ZipCodeUtil
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConfirmedFixViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val zipCodeUtil: ZipCodeUtil,
    private val mixpanel: Mixpanel,
    private val graphQlClient: GraphQlClient,
    private val logger: Logger,
    private val persistenceService: PersistenceService
) : ViewModel() {

    /**
     * Loading covers the time before the first answer of a non-silent request. LoadError ends
     * retries, and WithConfirmedFixes carries the result.
     */
    sealed class State {
        object Loading : State()
        object LoadError : State()

        val isLoading: Boolean
            get() = this is Loading

        /**
         * Null for every state except WithConfirmedFixes; when it is not null, it sorts a fresh
         * copy by probability, highest first.
         */
        val fixesIfAvailable: List<Fix>?
            get() = (this as? WithConfirmedFixes)?.fixes?.sortedByDescending { it.probabilityPercentFixesIssues }

        val zipIfAvailable: String?
            get() = (this as? WithConfirmedFixes)?.zipCode

        data class WithConfirmedFixes(
            val fixes: List<Fix>,
            val pendingCodesOnly: Boolean,
            val zipCode: String?,
            val diyLevel: DiyLevel
        ) : State()
    }

    /**
     * Holds no value until setState is first called, so observers see nothing before requestCost.
     */
    private val mutableStateLD: MutableLiveData<State> = MutableLiveData()

    val stateLD: LiveData<State> get() = mutableStateLD

    /**
     * currentAttemptCount starts at 1 and is sent to the server as attemptCount, so each retry
     * tells the backend which attempt it is.
     */
    private suspend fun beginLoadingConfirmedFixes(pullEvent: PullEvent, vehicleId: Int, currentAttemptCount: Int, silent: Boolean) {
        val zipCode = zipCodeUtil.getBestGuessZipCode()
        val mutation = RequestCfcV3Mutation(
            RequestCfcV3Input(
                scanId = pullEvent.id,
                attemptCount = currentAttemptCount,
                zipCode = if (zipCode == null) Optional.Absent else Optional.Present(zipCode),
                scanGeneration = Optional.Present(pullEvent.generation.toGraphQlScanGeneration())
            )
        )

        // Three outcomes. The first GraphQL error becomes Error with its message, data without
        // errors becomes Success, and neither becomes Error whose exception has a null message; an
        // ApolloException thrown by execute also becomes Error.
        val result: Response<RequestCfcV3Mutation.Data> = try {
            graphQlClient.tagged.d("GraphQl mutation: ${mutation.name()}")
            val apolloResponse = graphQlClient.createApolloClient(15).mutation(mutation).execute()
            val error = apolloResponse.errors?.firstOrNull()
            val data = apolloResponse.data
            if (error != null) {
                graphQlClient.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: ${error.message}")
                Response.Error(Exception(error.message))
            } else if (data != null) {
                // Only the first 100 characters of the data are logged.
                graphQlClient.tagged.d("GraphQl success: ${apolloResponse.operation.name()} with data: ${data.toString().take(100)}")
                Response.Success(data)
            } else {
                graphQlClient.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: No data and no errors")
                Response.Error(Exception())
            }
        } catch (e: ApolloException) {
            graphQlClient.tagged.e("Apollo error: ${mutation.name()}: ${e.message}")
            Response.Error(e)
        }

        when (val response = result) {
            is Response.Error -> {
                if (silent) {
                    logger.i("starting silent call")
                }
                // A case-insensitive "inflight" in the message only changes the log text; both
                // branches go on to the same retry decision.
                if (response.exception.message?.lowercase(Locale.ROOT)?.contains("inflight") == true) {
                    logger.i("♻️ CFC: Try again for attempt count: $currentAttemptCount, Full Message: ${response.exception.message}")
                } else {
                    logger.i("🔥 CFC: Error requesting CFC on attempt count: $currentAttemptCount: ${response.exception.message}")
                }
                // Attempts 1 through 20 each schedule a follow-up with the count raised by one, so
                // the request with count 21 is the last; when it fails, loading stops with
                // LoadError.
                if (currentAttemptCount <= 20) {
                    // Each retry is a new coroutine in viewModelScope, so pending retries are
                    // cancelled when the ViewModel is cleared.
                    viewModelScope.launch(dispatcher) {
                        delay(TimeUnit.SECONDS.toMillis(5))
                        if (!silent) {
                            beginLoadingConfirmedFixes(pullEvent, vehicleId, currentAttemptCount + 1, false)
                        }
                    }
                } else {
                    logger.i("🔥🔥🔥 CFC: reached polling limit of 20 without succeeding, aborting")
                    mixpanel.cfcFailedToLoad("polling limit reached")
                    if (!silent) {
                        setState(LoadError)
                    }
                }
            }
            is Response.Success -> {
                // A missing requestCfcV3 object or a null fixes list is handled as a failure,
                // without retrying.
                val fixes = response.value.requestCfcV3?.fixes
                if (fixes != null) {
                    mixpanel.cfcLoaded()
                    if (!silent) {
                        val sortedFixes = fixes
                            .map { it.fixesFragment.toInternalFix() }
                            .sortedByDescending { it.probabilityPercentFixesIssues }

                        val pendingCodesOnly = pullEvent.isAllPendingCodes()
                        // The stored value is an ordinal; any value that matches no DiyLevel entry
                        // falls back to LOCAL_SHOP.
                        val diyLevel = DiyLevel.entries.find { it.ordinal == this.diyLevel } ?: DiyLevel.LOCAL_SHOP

                        // zipCode is the value sent in this request and may be null.
                        setState(WithConfirmedFixes(sortedFixes, pendingCodesOnly, zipCode, diyLevel))
                    }
                } else {
                    logger.e("no GraphQL data object in response")
                    mixpanel.cfcFailedToLoad("no GraphQL data object in response")
                    if (!silent) {
                        setState(LoadError)
                    }
                }
            }
        }
    }

    /**
     * True only if no issue is DETECTED and at least one is POSSIBLE or PREDICTED; an empty issue
     * list gives false.
     */
    private fun PullEvent.isAllPendingCodes() =
            !this.issues.any { it.certainty == DETECTED } &&
                    this.issues.any { it.certainty == POSSIBLE || it.certainty == PREDICTED }

    private fun setDiyLevel(value: Int) {
        persistenceService.setSingle(DIY_LEVEL_KEY, value, Int::class.java)
    }

    /**
     * Levels are stored by ordinal, so reordering DiyLevel entries changes what stored values
     * mean.
     */
    private val diyLevel: Int
        get() = persistenceService.getSingle(DIY_LEVEL_KEY, Int::class.java) ?: DiyLevel.LOCAL_SHOP.ordinal

    /**
     * LiveData.setValue must run on the main thread, so the dispatcher given to the coroutines
     * that call this must run there.
     */
    private fun setState(state: State) {
        mutableStateLD.value = state
    }

    /**
     * Only the analytics event and the Loading state depend on silent; both paths start at attempt
     * count 1.
     */
    fun requestCost(pullEvent: PullEvent, vehicleId: Int, silent: Boolean) {
        if (silent) {
            mixpanel.cfcSilentRequested()
        } else {
            mixpanel.cfcRequested()
        }
        if (!silent) {
            setState(Loading)
        }
        viewModelScope.launch(context = dispatcher) {
            beginLoadingConfirmedFixes(pullEvent, vehicleId, 1, silent)
        }
    }

    fun setCfcDiyLevel(level: DiyLevel) {
        // Does nothing unless fixes are already loaded, and then the level is neither tracked nor
        // persisted.
        val state = stateLD.value as? WithConfirmedFixes ?: return
        val repairTypeString = level.name.lowercase()
        mixpanel.trackEvent("cfc diy level changed", buildPrimitiveArgs { put("repair type", repairTypeString) })
        setDiyLevel(level.ordinal)
        // copy keeps the fixes and ZIP, so changing the level does not start a new request.
        setState(state.copy(diyLevel = level))
    }

    /**
     * Passes the entered ZIP code on and requests the costs again.
     */
    fun setZip(zip: String, pullEvent: PullEvent, vehicleId: Int) {
        zipCodeUtil.askUserToEnterZipCode(zip)
        // This is a non-silent request, so the state returns to Loading, and the new request takes
        // its ZIP from getBestGuessZipCode.
        requestCost(pullEvent, vehicleId, false)
    }

    companion object {

        /**
         * The same key is used by setDiyLevel for writing and by the diyLevel getter for reading.
         */
        private val DIY_LEVEL_KEY = "DIY_LEVEL_KEY"
    }
}
