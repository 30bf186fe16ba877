/*
 * Renders the shop picker as a map above a scrolling list, both driven by one
 * ShopPickerViewModel.State snapshot given at construction. The map follows the state's search
 * location. A pan by gesture while shops are loaded raises the shared showSearchButton flag;
 * tapping the button that appears clears the flag and reports the camera's centre through
 * searchAgainTapped. The list always opens with a header and closes with a footer, with either a
 * region notice or one block for the current state between them. Every user action goes back
 * through the constructor callbacks, and the only mutable state touched is the MutableState passed
 * in.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.findmechanic.R
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import kotlinx.coroutines.CoroutineScope

/**
 * All fields are read-only and invoke reads them on each composition, so showing a different state
 * needs a new instance.
 */
internal class ShopsListPage2(
    private val state: ShopPickerViewModel.State,
    private val cameraPositionState: CameraPositionState,
    private val listState: LazyListState,
    private val isNorthAmerica: Boolean,
    private val retry: (ShopPickerViewModel.State) -> Unit,
    private val onCallTapped: (ShopPickerViewModel.State.ShopsLoaded.ShopListItem) -> Unit,
    private val onScheduleTapped: (ShopPickerViewModel.State.ShopsLoaded.ShopListItem) -> Unit,
    private val shouldUseKm: Boolean,
    private val handleResolvableLocationError: (ResolvableApiException) -> Unit,
    private val lifecycleEvent: Lifecycle.Event,
    private val loadCurrentLocation: () -> Unit,
    private val showPermissionsSettingsPage: () -> Unit,
    private val showSearchButton: MutableState<Boolean>,
    private val screenHeight: Int,
    private val handleLocationPermission: () -> Unit,
    private val searchAgainTapped: (LatLng) -> Unit,
    private val coroutineScope: CoroutineScope,
) {

    @Composable
    operator fun invoke(it: PaddingValues) {
        // Used as the effect key, so the camera animation restarts only when the location value
        // changes, not on every recomposition.
        val searchLocation = ShopPickerViewModel.State.searchLocation(state)

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Move the camera whenever the search location changes
            LaunchedEffect(searchLocation) {
                // A null location leaves the camera where it is; animate suspends until the move
                // ends, or until the effect is cancelled because the key changed.
                ShopPickerViewModel.State.searchLocation(state)?.let { location ->
                    cameraPositionState.animate(CameraUpdateFactory.newLatLng(location))
                }
            }

            // True only while a move begun by a user gesture is in progress; the animate call
            // above reports a non-gesture start reason, so it does not count.
            val movedByGesture = cameraPositionState.isMoving &&
                cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE

            // Offer a new search once the user pans the map
            LaunchedEffect(movedByGesture) {
                // The effect runs whenever the key changes, including back to false, so the
                // conditions are checked again here. It only ever sets the flag to true; clearing
                // it is left to the button and the my-location tap.
                if (cameraPositionState.isMoving &&
                    cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE &&
                    state is ShopPickerViewModel.State.ShopsLoaded
                ) {
                    showSearchButton.value = true
                }
            }

            Box(Modifier.shadow(8.dp)) {
                // Height is 40% of screenHeight treated as dp, so 800 gives 320.dp. The
                // my-location layer is enabled only when a search location exists.
                GoogleMap(
                    modifier = Modifier.fillMaxWidth().height((screenHeight * 0.4f).dp),
                    cameraPositionState = cameraPositionState,
                    properties = MapProperties(
                        isMyLocationEnabled = ShopPickerViewModel.State.searchLocation(state) != null
                    ),
                    onMapLoaded = handleLocationPermission,
                    onMyLocationButtonClick = {
                        showSearchButton.value = false
                        loadCurrentLocation()
                        // Let the map keep its default behaviour
                        false
                    }
                ) {
                    // Markers get the same state, plus the list state and coroutine scope that the
                    // LazyColumn below also uses.
                    ShopMarkers(state, coroutineScope, listState)
                }

                // Placed after the map inside the Box, so it draws on top of the map at the box's
                // top-start corner.
                if (showSearchButton.value) {
                    // The click hides the button before reporting the camera's current target, so
                    // the new search starts from wherever the user panned.
                    GenericButton(
                        modifier = Modifier.padding(horizontal = Dimensions.LARGE_PADDING * 6, vertical = Dimensions.SMALL_PADDING),
                        text = stringResource(id = R.string.search_here),
                        onClick = {
                            showSearchButton.value = false
                            searchAgainTapped(cameraPositionState.position.target)
                        },
                        style = ButtonStyle.Confirmation,
                        fontSize = 14.sp,
                        0.dp
                    )
                }
            }

            LazyColumn(
                modifier = Modifier.padding(horizontal = Dimensions.STANDARD_PADDING),
                state = listState
            ) {
                item { ShopListHeader() }
                // Outside North America the state is not consulted at all, and only the
                // unsupported-region item sits between header and footer.
                if (!isNorthAmerica) {
                    item { RegionNotSupported() }
                } else {
                    // Each state maps to one or more items. Both loading states show the same
                    // indicator, and retry receives the failed state itself.
                    when (state) {
                        ShopPickerViewModel.State.AwaitingLocationLoad -> item { ShopsLoadingIndicator() }
                        is ShopPickerViewModel.State.LocationReadyLoadingShops -> item { ShopsLoadingIndicator() }
                        is ShopPickerViewModel.State.ShopsLoadIssue.NetworkError -> item {
                            NetworkErrorView(onRetry = { retry(state) })
                        }
                        is ShopPickerViewModel.State.ShopsLoadIssue.VehicleNotSupported -> item { VehicleNotSupportedView() }
                        is ShopPickerViewModel.State.ShopsLoaded -> {
                            item { ShopsLoadedHeader(state) }
                            // An empty loaded result still shows the loaded header, followed by a
                            // no-shops message.
                            if (state.shopItems.isEmpty()) {
                                item { NoShopsFound() }
                            } else {
                                // Rows are keyed by shop id so each row keeps its item state when
                                // the list changes order; duplicate ids in shopItems make
                                // LazyColumn throw.
                                itemsIndexed(
                                    state.shopItems,
                                    key = { _, shopListItem -> shopListItem.shop.id }
                                ) { _, shopListItem ->
                                    ShopListRow(
                                        shopListItem = shopListItem,
                                        onCallTapped = onCallTapped,
                                        onScheduleTapped = onScheduleTapped,
                                        shouldUseKm = shouldUseKm
                                    )
                                }
                            }
                        }
                        is ShopPickerViewModel.State.UserLocationIssue.LocationOff -> item {
                            LocationOffView(state, handleResolvableLocationError)
                        }
                        // The permission view receives the lifecycle event along with both
                        // recovery actions: reloading the location and opening the settings page.
                        ShopPickerViewModel.State.UserLocationIssue.NoPermission -> item {
                            NoLocationPermissionView(lifecycleEvent, loadCurrentLocation, showPermissionsSettingsPage)
                        }
                    }
                }
                // The footer is added in every branch, including the unsupported-region one.
                item { ShopListFooter() }
            }

        }
    }

}
