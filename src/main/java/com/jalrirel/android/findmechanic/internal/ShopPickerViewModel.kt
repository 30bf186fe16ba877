package com.jalrirel.android.findmechanic.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.location.AppLocationClient
import com.jalrirel.android.location.AppLocationClient.LocationException
import com.jalrirel.android.repairpalscheduling.RepairPalScheduleRepository
import com.jalrirel.android.repairpalscheduling.RepairPalScheduleRepository.RepoResponse
import com.jalrirel.android.repairpalscheduling.RepairPalScheduleRepository.RepoResponse.ErrorReason.VEHICLE_NOT_SUPPORTED
import com.jalrirel.android.repairpalscheduling.RepairPalScheduleRepository.RepoResponse.RepoError
import com.jalrirel.android.repairpalscheduling.Shop
import com.jalrirel.android.utils.UnitConverter
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * ViewModel for the shop picker flow.
 *
 * Manages three kinds of data/states -- "the search location", "the current location", and the
 * "set of shops at the search location from the API" -- to provide the relevant UI data in
 * (state)[State].
 *
 * When the given picker input does not provide a search location, the location will be set to the
 * current location, which the user must grant permission to and may have to enable location in the
 * device settings.
 */
internal class ShopPickerViewModel(
    /** Repository to retrieve shops. */
    private val repository: RepairPalScheduleRepository,
    /** Client to retrieve the user location. */
    private val locationClient: AppLocationClient,
    /** Dispatcher to run the coroutines. */
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    public sealed class State {

        /** The current location is being awaited to run the shop lookup. */
        data object AwaitingLocationLoad : State()

        /**
         * There is an issue with the location for the device that does not stem from the API.
         * - [NoPermission][UserLocationIssue.NoPermission]: the user must grant permission to the
         *   app to access location services.
         * - [LocationOff][UserLocationIssue.LocationOff]: the user must enable the device
         *   location. This state might contain a [ResolvableApiException] that can be used to get
         *   the user to enable location access.
         */
        sealed class UserLocationIssue : State() {

            data object NoPermission : UserLocationIssue()

            /**
             * A null exception means no resolution prompt is available. The user then has to turn
             * location on in the settings.
             */
            data class LocationOff(val resolvableApiException: ResolvableApiException?) :
                UserLocationIssue()
        }

        /**
         * Both locations are carried through every state after the location loads, so a retry can
         * reuse the search location.
         */
        data class LocationReadyLoadingShops(
            val searchLocation: LatLng,
            val currentLocation: LatLng,
        ) : State()

        /** There is an issue with the shop load that stems from the API. */
        sealed class ShopsLoadIssue : State() {

            data class NetworkError(
                val searchLocation: LatLng,
                val currentLocation: LatLng,
            ) : ShopsLoadIssue()

            data class VehicleNotSupported(
                val searchLocation: LatLng,
                val currentLocation: LatLng,
            ) : ShopsLoadIssue()
        }

        data class ShopsLoaded(
            val searchLocation: LatLng,
            val currentLocation: LatLng,
            val shopItems: List<ShopListItem>,
        ) : State() {

            /**
             * A shop item model that keeps track of both the shop object and also the calculated
             * distance in kilometers.
             */
            @JsonClass(generateAdapter = true)
            data class ShopListItem(
                val shop: Shop,
                val distanceKilometers: Double,
            )
        }

        companion object {

            /** The location around which the shops should be found. */
            fun State.searchLocation(): LatLng? = when (this) {
                // These states come before a location is known, so they have no search location.
                AwaitingLocationLoad,
                is UserLocationIssue.LocationOff,
                UserLocationIssue.NoPermission,
                -> null

                is LocationReadyLoadingShops -> searchLocation
                is ShopsLoadIssue.NetworkError -> searchLocation
                is ShopsLoadIssue.VehicleNotSupported -> searchLocation
                is ShopsLoaded -> searchLocation
            }
        }
    }

    /** The current mutable state. */
    private val mutableStateLD =
        MutableLiveData<State>(State.AwaitingLocationLoad)

    /** The current state. */
    val stateLD: LiveData<State>
        get() = mutableStateLD

    /** The coroutine of the latest search, cancelled when a newer search starts. */
    private var searchJob: Job? = null

    /**
     * Starts a new search around the current location once the user has resolved a location
     * issue.
     *
     * @param selectedVehicleId The ID of the vehicle for which we should find repair shops.
     */
    public fun userResolvedLocation(selectedVehicleId: Int) {
        // No search location is passed, so this always searches around the current location, even
        // if an earlier search used a custom one.
        startNewSearch(selectedVehicleId = selectedVehicleId)
    }

    /**
     * Starts a new query for all shops near the given [searchLocation] in order to load the UI state
     * into the [ShopsLoaded] state
     * unless the repository returns the error
     * [VEHICLE_NOT_SUPPORTED][VEHICLE_NOT_SUPPORTED], which will set the state instead
     * to
     * [VehicleNotSupported][State.ShopsLoadIssue.VehicleNotSupported].
     */
    private fun loadShops(
        searchLocation: LatLng,
        currentLocation: LatLng,
        selectedVehicleId: Int,
    ) {
        // The loading state is set before the request starts, so both locations are already in the
        // state while shops load.
        setState(State.LocationReadyLoadingShops(searchLocation, currentLocation))

        // The shop request runs in its own coroutine. This function itself only sets the loading
        // state and returns.
        searchJob = viewModelScope.launch(dispatcher) {
            val nearbyShopsResult =
                repository.getRepairShops(selectedVehicleId, searchLocation.latitude, searchLocation.longitude)

            val shopsState = when (nearbyShopsResult) {
                is RepoResponse.Success<List<Shop>> -> {
                    // shop.distance is converted from miles to kilometres, e.g. 10 miles becomes
                    // about 16.09 km.
                    State.ShopsLoaded(
                        searchLocation = searchLocation,
                        currentLocation = currentLocation,
                        shopItems = toListItems(nearbyShopsResult.payload),
                    )
                }

                is RepoResponse.RepoError<List<Shop>> -> {
                    toShopLoadIssueState(nearbyShopsResult, searchLocation, currentLocation)
                }
            }

            ensureActive()
            setState(shopsState)
        }
    }

    /** Call to retry the shop query when not caused by a vehicle support issue. */
    public fun shopLoadNetworkRetry(searchLocation: LatLng, selectedVehicleId: Int) {
        // Retrying keeps the previous search location, but the state goes back to
        // AwaitingLocationLoad and the current location is fetched again.
        startNewSearch(searchLocation, selectedVehicleId)
    }

    /**
     * Start a new search for shops with the current location obtained from the [locationClient].
     *
     * @param selectedVehicleId The ID of the vehicle for which we should find repair shops.
     * @param searchLocation An optional search location for the lookup instead of the current
     *   location. Current location will still be found and set as the origin for the distances.
     */
    public fun startNewSearch(searchLocation: LatLng? = null, selectedVehicleId: Int) {
        // Reset to waiting for location again.
        setState(State.AwaitingLocationLoad)

        searchJob?.cancel()
        searchJob = viewModelScope.launch(dispatcher) {
            try {
                val currentLocation = locationClient.getCurrentLocation()
                ensureActive()
                // A null location with no exception is treated the same as a denied permission.
                if (currentLocation == null) {
                    setState(State.UserLocationIssue.NoPermission)
                    return@launch
                }

                // Without an explicit search location, the search centres on the device. The
                // current location is always fetched and kept in the state, even for a custom
                // search.
                loadShops(searchLocation ?: currentLocation, currentLocation, selectedVehicleId)
            } catch (e: LocationException) {
                when (e) {
                    LocationException.NoPermission -> {
                        setState(State.UserLocationIssue.NoPermission)
                    }

                    is LocationException.NotConnected -> {
                        // The resolvable exception from the location client is passed on, so the
                        // UI can ask the user to turn location on.
                        setState(State.UserLocationIssue.LocationOff(e.resolvable))
                    }
                }
            }
        }
    }

    /** Helper to set the current [State]. */
    private fun setState(state: State) {
        // LiveData's setValue must run on the main thread, and this is reached from coroutines
        // launched on the injected dispatcher, so that dispatcher has to be a main-thread one.
        mutableStateLD.value = state
    }

    /** Helper to convert a shop's distance from miles to kilometers. */
    private fun distanceKilometers(shop: Shop) =
        UnitConverter.MilesToKilometers.convert(shop.distance.toDouble())

    /** Helper to convert shops to shop list items. */
    private fun toListItems(shops: List<Shop>) =
        shops.map { shop ->
            State.ShopsLoaded.ShopListItem(shop, distanceKilometers(shop))
        }

    /** Helper to convert a shop load error into a state. */
    private fun toShopLoadIssueState(
        error: RepoError<List<Shop>>,
        searchLocation: LatLng,
        currentLocation: LatLng,
    ): State.ShopsLoadIssue {
        return when (error.reason) {
            // Only this reason maps to VehicleNotSupported. Every other repository error becomes
            // NetworkError, which the UI can retry.
            VEHICLE_NOT_SUPPORTED -> {
                State.ShopsLoadIssue.VehicleNotSupported(
                    searchLocation,
                    currentLocation,
                )
            }
            else -> {
                State.ShopsLoadIssue.NetworkError(
                    searchLocation,
                    currentLocation,
                )
            }
        }
    }
}
