/*
 * Loads one vehicle and its history report and publishes the progress as a `StateFlow` of `State`
 * values. `loadReport` sets `Loading` at once, then launches a coroutine on the main dispatcher.
 * That coroutine fetches the vehicle from `VehicleRepository`, runs `VehicleHistoryReportQuery`
 * through the `GraphQlClient`, and folds the outcome into one `Response`. Success becomes
 * `ActualReport` and every failure becomes `Error`, each published after a one-second delay and
 * followed by a Mixpanel event.
 */
package com.jalrirel.android.viewmodels.renlanex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloHttpException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RenlaNexViewModel
    constructor(
        private val mixpanel: Mixpanel,
        private val graphQlClient: GraphQlClient,
        private val vehicleRepo: VehicleRepository,
    ) : ViewModel() {
        // Backing flow that starts at `Initial`; only `setState` writes to it.
        private val _state = MutableStateFlow<State>(State.Initial)
        // Internal visibility lets other code in this module set the state directly, without going
        // through `loadReport`.
        internal fun setState(newState: State) {
            _state.value = newState
        }

        // Read-only view of `_state`, so collectors can observe the state but not change it.
        val state: StateFlow<State>
            get() = _state

        // `isFullReport` is sent to the query and then carried into `ActualReport` and both
        // analytics events.
        fun loadReport(
            vehicleId: Int,
            isFullReport: Boolean,
        ) {
            // Set before the coroutine starts, so collectors see `Loading` even before the vehicle
            // lookup begins.
            setState(State.Loading)
            viewModelScope.launch(Dispatchers.Main) {
                // A null vehicle, whatever the cause, stops the load before the report is queried.
                val vehicle = vehicleRepo.getVehicleById(vehicleId).payloadIfSuccessful

                if (vehicle == null) {
                    // Every terminal state, including this one, is published only after a 1000 ms
                    // pause.
                    delay(1000)
                    setState(
                        State.Error(State.Error.ErrorType.NETWORK_ERROR),
                    )
                    return@launch
                }

                // `Optional.Present` sends the flag explicitly, even when it is false, instead of
                // leaving the variable absent.
                val query = VehicleHistoryReportQuery(vehicleId, Optional.Present(isFullReport))
                val graphQLResult: Response<VehicleHistoryReportQuery.Data> =
                    try {
                        graphQlClient.tagged.d("GraphQl query: ${query.name()}")
                        val apolloResponse = graphQlClient.createApolloClient(15).query(query).execute()
                        // Only the first GraphQL error is reported
                        val error = apolloResponse.errors?.firstOrNull()
                        if (error != null) {
                            graphQlClient.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: ${error.message}")
                            // GraphQL errors are wrapped in a plain `Exception`, not an
                            // `ApolloHttpException`, so they end up as `NETWORK_ERROR` below.
                            Response.Error(Exception(error.message))
                        } else {
                            val data = apolloResponse.data
                            if (data != null) {
                                graphQlClient.tagged.d(
                                    "GraphQl success: ${apolloResponse.operation.name()} with data: ${data.toString().take(100)}",
                                )
                                Response.Success(data)
                            } else {
                                graphQlClient.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: No data and no errors")
                                // A response with neither data nor errors also becomes an
                                // `Exception` without a message, and so a `NETWORK_ERROR`.
                                Response.Error(Exception())
                            }
                        }
                    } catch (e: ApolloException) {
                        graphQlClient.tagged.e("Apollo error: ${query.name()}: ${e.message}")
                        Response.Error(e)
                    }

                when (graphQLResult) {
                    is Response.Success -> {
                        delay(1000)
                        setState(
                            State.ActualReport(
                                vehicle,
                                graphQLResult.value.vehicleHistoryReport,
                                isFullReport,
                            ),
                        )
                        // Tracked after `setState`, so the screen updates whether or not the event
                        // is recorded.
                        mixpanel.trackEvent("viewed incident report") {
                            // Summed by `issuesCount`; for example, 2 accidents and 1 theft give
                            // 3.
                            put("number of issues", graphQLResult.value.vehicleHistoryReport.issuesCount())
                            put("is full report", isFullReport)
                        }
                    }

                    is Response.Error -> {
                        delay(1000)
                        // Only an HTTP-level failure counts as a server error. Transport failures,
                        // GraphQL errors and empty responses all fall through to `NETWORK_ERROR`.
                        if (graphQLResult.exception is ApolloHttpException) {
                            setState(State.Error(State.Error.ErrorType.SERVER_ERROR))
                            mixpanel.trackEvent("incident report error") {
                                put("error", "server error")
                                put("is full report", isFullReport)
                            }
                        } else {
                            setState(State.Error(State.Error.ErrorType.NETWORK_ERROR))
                            mixpanel.trackEvent("incident report error") {
                                put("error", "network error")
                                put("is full report", isFullReport)
                            }
                        }
                    }
                }
            }
        }

        // Moves from `Initial` to `Loading` on each `loadReport` call, then ends in either
        // `ActualReport` or `Error`.
        sealed class State {
            data object Initial : State()

            data object Loading : State()

            data class ActualReport(
                val vehicle: Vehicle,
                val report: VehicleHistoryReportQuery.VehicleHistoryReport,
                val isFullReport: Boolean,
            ) : State()

            data class Error(val errorType: ErrorType) : State() {
                enum class ErrorType {
                    NETWORK_ERROR,
                    SERVER_ERROR,
                }
            }
        }
    }
