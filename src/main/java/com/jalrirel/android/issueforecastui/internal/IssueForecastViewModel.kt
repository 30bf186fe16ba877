/*
 * Loads an issue forecast for the selected vehicle and publishes the outcome as a State through
 * LiveData. loadIssueForecast reads the selected vehicle, requires its make, model and year, and
 * sends a GraphQL mutation. On failure it waits and calls itself again with a higher attempt
 * count. On success it records an analytics event, looks up predicted mileage and publishes
 * WithForecasts. requestIssueForecast launches this work on the main dispatcher, since setState
 * assigns LiveData.value, which must be set on the main thread.
 */
package com.jalrirel.android.issueforecastui.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.RequestIssueForecastMutation
import com.jalrirel.android.graphqlapi.internal.type.RequestIssueForecastInput
import com.jalrirel.android.graphqlapi.internal.type.RequestIssueForecastParamsInput
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mileage.MileageRepository
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.loadSelectedVehicle
import com.jalrirel.android.session.graphql.GraphQlClient
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class IssueForecastViewModel(
    private val graphQlClient: GraphQlClient,
    private val selectedVehicleStore: SelectedVehicleStore,
    private val vehicleRepository: VehicleRepository,
    private val logger: Logger,
    private val mixpanel: Mixpanel,
    private val mileageRepository: MileageRepository,
): ViewModel() {
    /**
     * Starts as Loading, so observers see a loading state before any request finishes.
     */
    private val liveData = MutableLiveData<State>(State.Loading)
    val stateLiveData: LiveData<State>
        get() = liveData

    companion object

    internal sealed class State {
        data class WithForecasts(
            val forecast: RequestIssueForecastMutation.IssueForecast,
            val vehicle: Vehicle,
            val mileage: Int?
        ): State()
        data object Loading: State()
        data object LoadError: State()
        data object NoVehicle: State()
    }

    /**
     * Each failure while attemptCount is 20 or less schedules one more call. Starting from 1,
     * attempts 1 to 20 retry and attempt 21 ends in LoadError, so there are at most 21 requests.
     */
    suspend fun loadIssueForecast(attemptCount: Int) {
        setState(State.Loading)

        // A missing vehicle, make, model or year each end in NoVehicle, not LoadError, and none of
        // them retries.
        val vehicle = selectedVehicleStore.loadSelectedVehicle(vehicleRepository) ?: run {
            setState(State.NoVehicle)
            return
        }
        val make = vehicle.makeName ?: run {
            setState(State.NoVehicle)
            return
        }
        val model = vehicle.modelName ?: run {
            setState(State.NoVehicle)
            return
        }
        // The year is converted to text to fill the year field of the mutation input.
        val year = vehicle.year?.toString() ?: run {
            setState(State.NoVehicle)
            return
        }

        val query = RequestIssueForecastMutation(
            requestIssueForecastInput = RequestIssueForecastInput(
                issueForecastParams = RequestIssueForecastParamsInput(
                    make = make,
                    model = model,
                    year = year,
                    sinceDaysAgo = 1
                )
            )
        )

        // GraphQL errors and missing data are both reported as Response.Error
        val result: Response<RequestIssueForecastMutation.Data> = try {
            // A new client is created on every attempt. Only ApolloException is caught, so any
            // other exception escapes to the caller's coroutine.
            val apolloResponse = graphQlClient.createApolloClient(timeout = 15).mutation(query).execute()
            val firstError = apolloResponse.errors?.firstOrNull()
            val data = apolloResponse.data
            // Errors are checked before data, so a response that carries both is treated as a
            // failure and retried.
            if (firstError != null) {
                Response.Error(Exception(firstError.message))
            } else if (data != null) {
                Response.Success(data)
            } else {
                Response.Error(Exception("No Data"))
            }
        } catch (e: ApolloException) {
            Response.Error(e)
        }

        when (val response = result) {
            is Response.Error -> {
                val message = response.exception.message

                // The "inflight" check only changes the log text. Both branches retry in the same
                // way below.
                if (message?.lowercase()?.contains("inflight") == true) {
                    logger.i("♻️ IssueForecast: Try again for attempt count: $attemptCount, Full Message: ${response.exception.message}")
                } else {
                    logger.i("🔥 IssueForecast: Error requesting AI IssueForecast on attempt count: $attemptCount: ${response.exception.message}")
                }

                if (attemptCount > 20) {
                    logger.i("🔥🔥🔥 IssueForecast: reached polling limit of 20 without succeeding, aborting")
                    setState(State.LoadError)
                    return
                }

                // The retry runs in a new coroutine after a 5000 ms delay, and this call returns
                // at once. State stays Loading until the next attempt finishes.
                viewModelScope.launch(Dispatchers.Main) {
                    delay(5000)
                    loadIssueForecast(attemptCount + 1)
                }

                return
            }
            is Response.Success -> {
                // A successful response without a forecast ends in LoadError at once, without a
                // retry.
                val forecast = response.value.requestIssueForecast?.issueForecast ?: run {
                    logger.e("no GraphQL data object in response")
                    setState(State.LoadError)
                    return
                }

                mixpanel.trackEvent(eventName = "saw issue forecast", emptyPrimitiveArgs())

                // Mileage stays null when the lookup yields no value. A null mileage does not
                // block the forecast state.
                val predictedMileage = mileageRepository.getPredictedMileage(vehicle.vehicleId).valueIfSuccess?.optionalValue
                setState(State.WithForecasts(forecast = forecast, vehicle = vehicle, mileage = predictedMileage))
            }
        }
    }

    private fun setState(state: State) {
        liveData.value = state
    }

    /**
     * Entry point for callers outside a coroutine. Pass 1 to get the full retry budget described
     * above.
     */
    fun requestIssueForecast(attemptCount: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            loadIssueForecast(attemptCount = attemptCount)
        }
    }
}
