/*
 * Loads a vehicle and its history report, and publishes the outcome as LiveData state. loadReport
 * sets Loading and reads the vehicle from the repository. It then runs a GraphQL query with a
 * 15-second client timeout and folds the result into a Response. After a one-second delay it
 * publishes either an ActualReport or an Error, each with a Mixpanel event. State starts as
 * Loading, and setRest returns it there.
 */
package com.jalrirel.android.renlanex.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloHttpException
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery
import com.jalrirel.android.renlanex.internal.ui.issuesCount
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.session.graphql.GraphQlClient
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RenlaNexViewModel(
        private val mixpanel: Mixpanel,
        private val graphQlClient: GraphQlClient,
        private val vehicleRepo: VehicleRepository
) : ViewModel() {
    /**
     * Starts as Loading, so an observer sees the loading state before loadReport has run.
     */
    private val mutableStateLD = MutableLiveData<State>(State.Loading)

    val stateLD: LiveData<State> = mutableStateLD

    private fun setState(state: State) {
        // LiveData value assignment must happen on the main thread, and loadReport's coroutine
        // runs on Dispatchers.Main, so the calls from inside it meet that rule.
        mutableStateLD.value = state
    }

    fun loadReport(vehicleId: Int) {
        setState(State.Loading)
        viewModelScope.launch(Dispatchers.Main) {
            val vehicle = vehicleRepo
                    .getVehicleById(vehicleId)
                    .getPayloadIfSuccessful()

            // A missing vehicle is shown as a network error after the same one-second pause, and
            // no analytics event is sent.
            if (vehicle == null) {
                delay(1000L)
                setState(State.Error(State.Error.ErrorType.NETWORK_ERROR))
                return@launch
            }

            val query = VehicleHistoryReportQuery(vehicleId)
            val response: Response<VehicleHistoryReportQuery.Data> = try {
                val apolloClient = graphQlClient.createApolloClient(timeoutInSeconds = 15)
                val result = apolloClient.query(query).execute()
                val error = result.errors?.firstOrNull()
                val data = result.data

                // A GraphQL error wins over data, so a result that carries both becomes an Error
                // holding the first error's message.
                when {
                    error != null -> Response.Error(Exception(error.message))
                    data != null -> Response.Success(data)
                    else -> Response.Error(Exception("No Data"))
                }
            } catch (e: ApolloException) {
                // Only ApolloException is caught here, so any other exception escapes the
                // coroutine.
                Response.Error(e)
            }

            when (response) {
                is Response.Success -> {
                    delay(1000L)
                    setState(State.ActualReport(
                            vehicle = vehicle,
                            report = response.value.vehicleHistoryReport,
                    ))
                    // Logged after the state is set, with the issue count taken from issuesCount
                    // on the same report.
                    mixpanel.trackEvent("viewed incident report") {
                        put("number of issues", response.value.vehicleHistoryReport.issuesCount())
                    }
                }
                is Response.Error -> {
                    delay(1000L)
                    // Only HTTP failures map to SERVER_ERROR; a GraphQL error or the "No Data"
                    // case arrives as a plain Exception and is shown as NETWORK_ERROR.
                    if (response.exception is ApolloHttpException) {
                        setState(State.Error(State.Error.ErrorType.SERVER_ERROR))
                        mixpanel.trackEvent("incident report error") {
                            put("error", "server error")
                        }
                    } else {
                        setState(State.Error(State.Error.ErrorType.NETWORK_ERROR))
                        mixpanel.trackEvent("incident report error") {
                            put("error", "network error")
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets to Loading without cancelling a load that is already running, so that load still
     * publishes its result when it finishes.
     */
    fun setRest() = setState(State.Loading)

    sealed class State {
        data object Loading : State()

        data class ActualReport(
            val vehicle: Vehicle,
            val report: VehicleHistoryReportQuery.VehicleHistoryReport
        ) : State()

        data class Error(
            val errorType: ErrorType
        ) : State() {
            enum class ErrorType {
                NETWORK_ERROR,
                SERVER_ERROR,
            }
        }
    }
}
