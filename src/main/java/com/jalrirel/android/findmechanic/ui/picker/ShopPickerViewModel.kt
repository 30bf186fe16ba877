/*
 * Drives a shop picker screen that pairs a map with a list of repair shops fetched around a
 * coordinate. Public callbacks only fire triggers, and one coroutine started in init consumes them
 * in order. That coroutine first shows a loading state, waits for both the map and a location,
 * configures the map and loads the first shops. It then loops forever, handling one trigger at a
 * time. Results reach the UI as a State, which callers replace or re-emit, plus one-shot Events
 * for map setup, list scrolling, errors and navigation.
 */
package com.jalrirel.android.findmechanic.ui.picker

import com.jalrirel.android.findmechanic.FindMechanicEngagement
import com.jalrirel.android.findmechanic.ui.ShopListItem
import com.jalrirel.android.framework.viewmodel.BaseTrigger
import com.jalrirel.android.framework.viewmodel.Eventful
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.Triggerable
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.framework.viewmodel.awaitNext
import com.jalrirel.android.location.LocationService
import com.jalrirel.android.models.Coordinate
import com.jalrirel.android.permission.PermissionRequester
import com.jalrirel.android.permission.PermissionStrings
import com.jalrirel.android.repairpalscheduling.RepairPalScheduleRepository
import com.jalrirel.android.repairpalscheduling.RepairPalScheduleRepository.RepoResponse
import com.jalrirel.android.repairpalscheduling.RepairPalScheduleRepository.RepoResponse.RepoError
import com.jalrirel.android.repairpalscheduling.Shop
import com.jalrirel.android.utils.UnitConverter
import kotlinx.coroutines.async

/**
 * UI callbacks go through these four methods. The first shops load only after onMapLoaded has been
 * called at least once.
 */
interface ShopPickerViewModel : Stateful<ShopPickerViewModel.State>, Eventful<ShopPickerViewModel.Event> {
    fun onMapLoaded()
    fun onNewSearch(coordinate: Coordinate)
    fun onShopSelectedOnMap(shopId: Int)
    fun onScheduleClicked(shopId: Int)

    sealed class State {
        object LoadingInitial : State()

        // Carries the device location, which may be null, so the map can keep showing it while
        // results for another point load.
        data class LoadingNewSearch(val userLocation: Coordinate?) : State()

        // userLocation is null when the device gave no location. searchLocation is always set,
        // falling back to the default. loadingMoreShops is passed as false everywhere in
        // RepairPalImpl.
        data class ShowingShops(
            val userLocation: Coordinate?,
            val searchLocation: Coordinate,
            val shopListItems: List<ShopListItem>,
            val loadingMoreShops: Boolean
        ) : State()
    }

    /**
     * Events fall into three sealed families so a consumer can match on just the family it
     * handles.
     */
    sealed class Event {

        sealed class Picker : Event() {
            object NoShopsAvailable : Picker()
            object ErrorLoadingShops : Picker()
            object VehicleNotSupported : Picker()
            data class NavigateToScheduleService(val shopId: Int) : Picker()
        }

        sealed class PickerList : Event() {
            /**
             * index is the shop's position in shopListItems at the time of selection.
             */
            data class ScrollToSelection(val shopId: Int, val index: Int) : PickerList()

        }

        sealed class PickerMap : Event() {
            data class ConfigureMap(
                val location: Coordinate,
                val userLocationEnabled: Boolean,
                val zoomLevel: Float
            ) : PickerMap()

            object LoadMap : PickerMap()
        }
    }

    /**
     * Shop picker backed by the RepairPal schedule repository.
     */
    class RepairPalImpl(
        private val vehicleId: Int,
        private val flow: FindMechanicEngagement.EntryFlow,
        private val permissionRequester: PermissionRequester,
        private val repository: RepairPalScheduleRepository,
        private val locationService: LocationService,
        private val engagement: FindMechanicEngagement
    ) : ViewModel(),
        ShopPickerViewModel,
        StatefulViewModel<State> by StatefulViewModel(),
        EventfulViewModel<Event> by EventfulViewModel() {

        /**
         * Each trigger is created on first access and registered with processTracker at that
         * point, so the awaitNext handlers can receive it.
         */
        private val mapLoaded: Triggerable<Unit> by lazy {
            BaseTrigger.Trigger0().also { addTrigger(processTracker, it) }
        }
        private val newSearch: Triggerable<Coordinate> by lazy {
            BaseTrigger.Trigger1<Coordinate>().also { addTrigger(processTracker, it) }
        }
        private val shopSelectedOnMap: Triggerable<Int> by lazy {
            BaseTrigger.Trigger1<Int>().also { addTrigger(processTracker, it) }
        }
        private val scheduleServiceSelected: Triggerable<Int> by lazy {
            BaseTrigger.Trigger1<Int>().also { addTrigger(processTracker, it) }
        }

        /**
         * Written once in init from the permission result, before configureMap first reads it.
         */
        private var locationsEnabled: Boolean = false

        /**
         * Tracks state for the search
         */
        init {
            launch {
                setState(State.LoadingInitial)
                engagement.sawRepairPalPage(flow)
                // Starts LoadMap and the wait for the map alongside the permission request and
                // location lookup, so these steps overlap instead of running in sequence.
                val firstMapLoaded = async {
                    emitEvent(Event.PickerMap.LoadMap)
                    mapLoaded.await()
                }
                val locationsEnabledResult = permissionRequester.request(PermissionStrings.location)
                locationsEnabled = locationsEnabledResult.isPermitted
                val loc = locationService.getLocation()
                // The map must report loaded before ConfigureMap is emitted, otherwise the
                // configuration would reach a map that isn't ready.
                firstMapLoaded.await()
                // A null location falls back to DEFAULT_LOCATION for searching. The raw loc is
                // still passed on, so State.userLocation stays null.
                val coordinate = loc ?: DEFAULT_LOCATION
                configureMap(coordinate)
                loadInitialLocation(coordinate, loc)

                // Handlers run one at a time. A trigger fired while a search is in progress is
                // handled only after that search ends.
                while (true) {
                    awaitNext {
                        on(newSearch) {
                            loadNewSearch(it)
                        }
                        // Any mapLoaded after the first one lands here and reapplies the current
                        // search location to the map.
                        on(mapLoaded) {
                            refreshMap()
                        }

                        on(shopSelectedOnMap) {
                            scrollToShop(it)
                        }

                        on(scheduleServiceSelected) {
                            goToScheduleServiceLink(it)
                        }
                    }
                }
            }
        }

        /**
         * Sets up the map to be viewed
         */
        private fun configureMap(coordinates: Coordinate) {
            // The zoom is fixed at 10 for both the initial setup and every refresh.
            emitEvent(
                Event.PickerMap.ConfigureMap(
                    coordinates,
                    locationsEnabled,
                    10f
                )
            )
        }

        /**
         * Handles the distance conversion from miles to km
         */
        private fun Shop.distanceKilometers(): Double {
            return UnitConverter.MilesToKilometers.convert(distance)
        }

        private fun goToScheduleServiceLink(shopId: Int) {
            engagement.scheduledRepairPal(flow)
            emitEvent(Event.Picker.NavigateToScheduleService(shopId))
        }

        /**
         * Takes us to the first load of repair shops based on
         * current device location or our hardcoded default if we can't find a good location.
         */
        private suspend fun loadInitialLocation(coordinate: Coordinate, loc: Coordinate?) {
            // The search coordinate may be DEFAULT_LOCATION, while loc is only the real device
            // location or null.
            val (lat, lng) = coordinate
            val response = repository.getRepairShops(vehicleId, lat, lng)
            if (response is RepoResponse.Success) {
                trackSuccessfulLoad(response, lat, lng)
                val shops = response.payload.toListItems()
                setState(State.ShowingShops(loc, coordinate, shops, false))

                // An empty success still yields ShowingShops, so the map stays usable and the
                // NoShopsAvailable event just tells the user.
                if (shops.isEmpty()) {
                    emitEvent(Event.Picker.NoShopsAvailable)
                }
            } else if (response is RepoError<*>) {
                // On failure an empty ShowingShops is still set. Without it the state would remain
                // LoadingInitial and loadNewSearch would ignore every later search.
                setState(State.ShowingShops(loc, coordinate, emptyList(), false))
                showError(response)
            }
        }

        /**
         * Loads shops around a new search location
         */
        private suspend fun loadNewSearch(coordinate: Coordinate) {
            // Searches requested while state is LoadingInitial are dropped, not queued.
            val currentState = currentState as? State.ShowingShops ?: return
            // The previous ShowingShops is kept in currentState so it can be restored if the
            // request fails.
            setState(State.LoadingNewSearch(currentState.userLocation))
            val (lat, lng) = coordinate
            when (val response = repository.getRepairShops(vehicleId, lat, lng)) {
                is RepoResponse.Success -> {
                    trackSuccessfulLoad(response, lat, lng)
                    val shops = response.payload.toListItems()
                    setState(State.ShowingShops(currentState.userLocation, coordinate, shops, false))
                    if (shops.isEmpty()) {
                        emitEvent(Event.Picker.NoShopsAvailable)
                    }
                }
                is RepoError<*> -> {
                    // On error the previous shops and search location come back, and the user sees
                    // the error event rather than an empty list.
                    setState(currentState)
                    showError(response)
                }
            }
        }

        /**
         * Called once the map has loaded
         */
        override fun onMapLoaded() {
            trigger(mapLoaded)
        }

        /**
         * Requests a new shop search around the given location
         */
        override fun onNewSearch(coordinate: Coordinate) {
            trigger(newSearch, coordinate)
        }

        /**
         * Triggered when a marker on the map is selected
         */
        override fun onShopSelectedOnMap(shopId: Int) {
            trigger(shopSelectedOnMap, shopId)
        }

        /**
         * Called when scheduling service at a shop has been clicked
         */
        override fun onScheduleClicked(shopId: Int) {
            trigger(scheduleServiceSelected, shopId)
        }

        /**
         * Reconfigures the map at the current search location and re-emits the state.
         */
        private fun refreshMap() {
            val state = currentState as? State.ShowingShops ?: return
            configureMap(state.searchLocation)
            // Re-emits the unchanged state so observers draw the shops again on the freshly
            // configured map.
            setState(currentState)
        }

        /**
         * Scrolls the list to the given shop (index -1 if it isn't listed).
         */
        private fun scrollToShop(shopId: Int) {
            val state = currentState as? State.ShowingShops ?: return
            // For example, with list shop ids [7, 3] and shopId 3, the index is 1. With shopId 9,
            // it is -1.
            val index = state.shopListItems.indexOfFirst { it.shop.id == shopId }
            emitEvent(Event.PickerList.ScrollToSelection(shopId, index))
        }

        /**
         * Shows error data
         */
        private fun showError(e: RepoError<*>) {
            // Only VEHICLE_NOT_SUPPORTED gets its own event. Every other reason becomes the
            // generic ErrorLoadingShops.
            if (e.reason == RepoResponse.ErrorReason.VEHICLE_NOT_SUPPORTED) {
                emitEvent(Event.Picker.VehicleNotSupported)
            } else {
                emitEvent(Event.Picker.ErrorLoadingShops)
            }
        }

        /**
         * Maps shops to list items with their distance in kilometers
         */
        private fun List<Shop>.toListItems(): List<ShopListItem> {
            // Keeps the repository order, so indexes match what scrollToShop computes.
            return map { ShopListItem(it, it.distanceKilometers()) }
        }

        /**
         * Reports a successful shop search to engagement tracking
         */
        private fun trackSuccessfulLoad(
            response: RepoResponse.Success<List<Shop>>,
            lat: Double,
            lng: Double
        ) {
            // Reports the searched coordinate, not the device location, and the number of shops
            // returned, which is the same as the number of list items.
            engagement.searchedForRepairShop(lat, lng, response.payload.size, flow)
        }

        companion object {
            /**
             * Used as the search and map centre whenever locationService.getLocation() returns
             * null.
             */
            val DEFAULT_LOCATION = Coordinate(33.7773178, -84.3991394)
        }
    }
}
