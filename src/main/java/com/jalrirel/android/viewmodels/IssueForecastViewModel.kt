/*
 * Fetches an AI issue forecast for the selected vehicle and publishes the outcome as a `State`
 * flow for the UI. Each attempt sets `Loading`, resolves the selected vehicle, and sends a GraphQL
 * mutation with its make, model, year and the attempt count. The Apollo result is folded into a
 * `Response`, then mapped to a state. Errors are retried every five seconds with the next attempt
 * count until that count passes 20. The backing flow is written only through `setState`.
 */
package com.jalrirel.android.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation
import com.jalrirel.android.graphqlapi.internal.type.RequestIssueForecastInput
import com.jalrirel.android.graphqlapi.internal.type.RequestIssueForecastParamsInput
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.loadSelectedVehicle
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class IssueForecastViewModel(
    private val graphQlClient: GraphQlClient,
    private val selectedVehicleStore: SelectedVehicleStore,
    private val vehicleRepository: VehicleRepository,
    private val logger: Logger,
    private val mixpanel: Mixpanel
) : ViewModel() {

    companion object {}

    /**
     * `Loading` covers both the first request and any pending retries. `NoVehicle` also covers a
     * vehicle that lacks make, model or year. `LoadError` is terminal until `requestIssueForecast`
     * is called again.
     */
    sealed class State {

        data object Loading : State()

        data object NoVehicle : State()

        data object LoadError : State()

        /**
         * `mileage` is taken from the vehicle's `predictedCurrentMileage` and may be null.
         */
        data class WithForecasts(val forecast: RequestIssueForecastMutation.IssueForecast, val vehicle: Vehicle, val mileage: Int?) : State()

    }

    private val _state: MutableStateFlow<State> = MutableStateFlow(State.Loading)
    val state: StateFlow<State> = _state
    
    /**
     * Each call starts its own attempt chain, so calling again while a retry is waiting runs two
     * chains that both write the state.
     */
    fun requestIssueForecast(attemptCount: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            loadIssueForecast(attemptCount)
        }
    }

    private suspend fun loadIssueForecast(attemptCount: Int) {

        setState(State.Loading)

        val vehicle = selectedVehicleStore.loadSelectedVehicle(vehicleRepository)

        if (vehicle == null) {
            setState(State.NoVehicle)
            return
        }

        val make = vehicle.makeName
        val model = vehicle.modelName
        val year = vehicle.year
        
        // A vehicle missing any of these fields is reported exactly like having no vehicle.
        if (make == null || model == null || year == null) {
            setState(State.NoVehicle)
            return
        }

        val mutation = RequestIssueForecastMutation(
            RequestIssueForecastInput(
                params = RequestIssueForecastParamsInput(
                    vehicleMake = make,
                    vehicleModel = model,
                    vehicleYear = year.toString(),
                    attemptCount = attemptCount
                )
            )
        )

        val response: Response<RequestIssueForecastMutation.Data> = try {
            graphQlClient.tagged.d("GraphQl mutation: ${mutation.name()}")
            val apolloResponse = graphQlClient.createApolloClient(15).mutation(mutation).execute()
            // Only the first GraphQL error is used, and any error wins over data even when both
            // are present.
            val error = apolloResponse.errors?.firstOrNull()
            val data = apolloResponse.data
            if (error != null) {
                graphQlClient.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: ${error.message}")
                Response.Error(Exception(error.message))
            } else if (data != null) {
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

        when (response) {
            is Response.Success -> {
                // A success whose forecast is null sets `LoadError` directly, without entering the
                // retry path.
                response.value.requestIssueForecast?.issueForecast?.let {
                    mixpanel.trackEvent("saw issue forecast", emptyPrimitiveArgs())
                    setState(State.WithForecasts(it, vehicle, vehicle.predictedCurrentMileage))
                } ?: run {
                    logger.e("no GraphQL data object in response")
                    setState(State.LoadError)
                }
            }
            is Response.Error -> {
                // An "inflight" message, matched case-insensitively, changes only the log text;
                // both branches retry the same way.
                val logMessage = if (response.exception.message?.lowercase()?.contains("inflight") == true) {
                    "\u267B\uFE0F IssueForecast: Try again for attempt count: $attemptCount, Full Message: ${response.exception.message}"
                } else {
                    "🔥 IssueForecast: Error requesting AI IssueForecast on attempt count: $attemptCount: ${response.exception.message}"
                }

                logger.i(logMessage)

                // Starting from 1, attempts 1 through 21 are sent, and an error on attempt 21 sets
                // `LoadError`. The state stays `Loading` during the waits in between.
                if (attemptCount > 20) {
                    logger.i("🔥🔥🔥 IssueForecast: reached polling limit of 20 without succeeding, aborting")
                    setState(State.LoadError)
                } else {

                    // Retry after 5 seconds with the next attempt count
                    viewModelScope.launch(Dispatchers.Main) {
                        delay(TimeUnit.SECONDS.toMillis(5))
                        loadIssueForecast(attemptCount + 1)
                    }

                }
            }
        }

    }

    private fun setState(newState: State) {
        _state.value = newState
    }

}
