/*
 * Renders the shop-finder screen: a map sized to 40% of the screen height above a lazy list whose
 * content is chosen from the view-model state. ShopsListPage gathers screen-scoped values (camera
 * position, list state, coroutine scope, lifecycle event and whether the user is in North America)
 * and hoists the "search here" flag. It then hands all of them to ShopsListContent. That function
 * moves the camera when the search location changes, reloads the location on resume while
 * permission is missing, and offers a new search after the user pans the map. Loaded shops become
 * ShopItemCell cards built from ShopInfo and ButtonsRow, and every user action leaves through the
 * callbacks passed in.
 */
package com.jalrirel.android.findmechanic.internal.pages

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.lifecycle.Lifecycle
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.GoogleMap
import kotlinx.coroutines.CoroutineScope
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.componentlibrary.rememberLifecycleEvent
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.findmechanic.FindMechanicActivity
import com.jalrirel.android.findmechanic.R
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel.State.ShopsLoadIssue
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel.State.UserLocationIssue
import com.jalrirel.android.findmechanic.internal.components.RatingStar
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.store.CountryStore
import com.jalrirel.android.store.isNorthAmerica
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.utils.UnitConverter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.rememberCameraPositionState
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Lays out the action buttons under a shop's details. Both buttons have weight 1, so with a phone
 * number each gets half the row, and without one the schedule button fills it alone.
 */
@Composable
private fun ButtonsRow(
    item: ShopPickerViewModel.State.ShopsLoaded.ShopListItem,
    onCallTapped: (String) -> Unit,
    onScheduleTapped: (ShopPickerViewModel.State.ShopsLoaded.ShopListItem) -> Unit
) {
    // IntrinsicSize.Max, together with fillMaxHeight on each button, makes both buttons as tall as
    // the taller one, so a label that wraps onto two lines does not leave the pair uneven.
    Row(
        Modifier
            .padding(
                bottom = Dimensions.STANDARD_PADDING,
                start = Dimensions.STANDARD_PADDING,
                end = Dimensions.STANDARD_PADDING
            )
            .height(IntrinsicSize.Max)
    ) {
        // The call button is only offered when the shop has a phone number
        item.shop.phoneNumber?.let { number ->
            GenericButton(
                modifier = Modifier.weight(1f).fillMaxHeight(),
                text = stringResource(R.string.call_shop),
                onClick = { onCallTapped(number) },
                style = ButtonStyle.Neutral,
                fontSize = 14.sp,
                0.dp,
                fontWeight = FontWeight.Bold
            )
            // The gap sits inside the let, so it exists only when the call button does; otherwise
            // the lone schedule button would be pushed in by it.
            Spacer(Modifier.width(Dimensions.STANDARD_PADDING))
        }

        GenericButton(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            text = stringResource(R.string.schedule_service),
            onClick = { onScheduleTapped(item) },
            style = ButtonStyle.Confirmation,
            fontSize = 14.sp,
            0.dp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Both loading cards show the same spinner; which one appears depends only on which state branch
 * in ShopsListContent selects it.
 */
@Composable
internal fun LoadingCurrentLocationView() = GenericCard {
    CircularProgressIndicator()
}

@Composable
internal fun LoadingShopsView() = GenericCard {
    CircularProgressIndicator()
}

/**
 * Takes the state only to choose the message text. The button's callback arrives already bound to
 * that state by the LocationOff branch in ShopsListContent, so it takes no arguments here.
 */
@Composable
internal fun LocationOffView(
    state: UserLocationIssue.LocationOff,
    handleResolvableLocationError: () -> Unit,
) = GenericCard {
    Column(
        Modifier.padding(Dimensions.LARGE_PADDING).fillMaxWidth()
    ) {
        // The let serves only as a null check on resolvableApiException: non-null picks the
        // location-off text, and null falls back to the no-results error text.
        Text(
            state.resolvableApiException?.let {
                stringResource(R.string.location_off_text)
            } ?: stringResource(R.string.find_mechanic_no_results_error),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
        GenericButton(
            text = stringResource(R.string.enable_location),
            onClick = handleResolvableLocationError,
            style = ButtonStyle.Destructive
        )
    }
}

/**
 * The error is handed back through onRetry, so the caller receives the exact NetworkError state
 * that the retry applies to.
 */
@Composable
internal fun NetworkErrorView(
    onRetry: (ShopsLoadIssue.NetworkError) -> Unit,
    error: ShopsLoadIssue.NetworkError
) =
    GenericCard {
        Column(Modifier.padding(Dimensions.LARGE_PADDING)) {
            GenericButton(
                text = stringResource(R.string.retry),
                onClick = { onRetry(error) },
                style = ButtonStyle.Confirmation
            )
        }
    }

/**
 * Only opens the settings page; reloading the location once the user comes back is done by the
 * ON_RESUME effect in ShopsListContent.
 */
@Composable
internal fun NoPermissionView(showPermissionsSettingsPage: () -> Unit) = GenericCard(
) {
    Column(
        Modifier.padding(Dimensions.LARGE_PADDING).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.location_permission_denied), textAlign = TextAlign.Center)
        Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
        GenericButton(
            text = stringResource(R.string.go_to_settings),
            onClick = showPermissionsSettingsPage,
            style = ButtonStyle.Destructive
        )
    }
}

@Composable
internal fun NoShopsView() =
    GenericCard {
        Text(stringResource(R.string.no_repair_shops_found))
    }

/**
 * Unlike the other cards, it resolves its own dependencies instead of taking callbacks. In preview
 * mode the button gets a no-op, and no DI lookup or page-view tracking runs.
 */
@Composable
fun NonNorthAmericaView() {
    // The if expression yields the click handler. The composable calls in the else branch
    // (localDI, LocalContext, LaunchedEffect) are allowed because the expression runs directly in
    // the composable body.
    val launchExternalSearch: () -> Unit =
        if (previewMode.current) {
            {}
        } else {
            val di = localDI()
            val browserLauncher: BrowserLauncher by di.instance()
            val mixpanel: Mixpanel by di.instance()
            val context = LocalContext.current

            // Each tap records an event, then opens a web search in the browser through the
            // injected launcher, using the context captured at composition.
            val onContinue = {
                mixpanel.trackEvent("opened URL", emptyPrimitiveArgs())
                browserLauncher.launch(context, Uri.parse("https://www.google.com/search?q=repair+shops+near+me"))
            }

            // Keyed on Unit, so the page view is tracked once when this card enters composition,
            // not on each recomposition.
            LaunchedEffect(Unit) { mixpanel.trackViewedPage("i18n schedule service") }

            onContinue
        }

    GenericCard {
        Column(
            Modifier.padding(Dimensions.STANDARD_PADDING),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.tap_to_view_repair_shops_near_you),
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
            GenericButton(
                text = stringResource(R.string.continue_button),
                onClick = launchExternalSearch,
                style = ButtonStyle.Confirmation,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
internal fun ShopInfo(shopListItem: ShopPickerViewModel.State.ShopsLoaded.ShopListItem, shouldUseKm: Boolean) {
    Text(
        shopListItem.shop.name,
        modifier = Modifier.padding(
            top = Dimensions.STANDARD_PADDING,
            start = Dimensions.STANDARD_PADDING,
            end = Dimensions.STANDARD_PADDING
        ),
        fontSize = 20.sp
    )
    // The rating row appears only when both a rating and a positive review count exist. takeIf
    // turns a count of 0 into null, so a shop with a rating but no reviews shows an empty
    // headline.
    ListItem(
        headlineContent = {
            val rating = shopListItem.shop.rating
            val reviewCount = shopListItem.shop.reviewCount?.takeIf { it > 0 }
            if (rating != null && reviewCount != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(rating.toString())
                    RatingStar(rating.toFloat())

                    Text("($reviewCount)")
                }
            }
        },
        supportingContent = {
            val distance = shopListItem.shop.distance.toDouble().let {
                // The distance is treated as miles and converted only for kilometre users, then
                // rounded up with ceil. For example, 2.1 miles becomes 3.0; because the value is a
                // Double it prints with a decimal, giving "3.0 Miles Away".
                if (shouldUseKm) UnitConverter.MilesToKilometers.convert(it) else it
            }.let { kotlin.math.ceil(it) }
            val unit = when (shouldUseKm) {
                // The singular word is chosen only when the rounded value is exactly 1.0. Since
                // ceil runs first, any distance above 0 and up to 1 shows as "1.0 Kilometer",
                // while 0 shows as "0.0 Kilometers".
                true -> if (distance == 1.0) {
                    "Kilometer"
                } else {
                    "Kilometers"
                }
                false -> if (distance == 1.0) {
                    "Mile"
                } else {
                    "Miles"
                }
            }

            Text("$distance $unit Away")
        },
        leadingContent = {
            Icon(Icons.Filled.LocationOn, contentDescription = null)
        },
        colors = ListItemDefaults.colors(containerColor = Color.Transparent)
    )
}

/**
 * One card per shop, with details on top and actions below. It holds no state, so it recomposes
 * only from the item and the flag passed in.
 */
@Composable
internal fun ShopItemCell(
    shopListItem: ShopPickerViewModel.State.ShopsLoaded.ShopListItem,
    onCallTapped: (String) -> Unit,
    onScheduleTapped: (ShopPickerViewModel.State.ShopsLoaded.ShopListItem) -> Unit,
    shouldUseKm: Boolean
) =
    GenericCard {
        ShopInfo(shopListItem, shouldUseKm)
        ButtonsRow(shopListItem, onCallTapped, onScheduleTapped)
    }

@Composable
internal fun ShopsListPage(
    state: ShopPickerViewModel.State,
    onScheduleTapped: (ShopPickerViewModel.State.ShopsLoaded.ShopListItem) -> Unit,
    onCallTapped: (String) -> Unit,

    searchAgainTapped: (LatLng) -> Unit,

    loadCurrentLocation: () -> Unit,
    retry: (ShopsLoadIssue.NetworkError) -> Unit,
    handleResolvableLocationError: (UserLocationIssue.LocationOff) -> Unit,
    handleLocationPermission: () -> Unit,
    showPermissionsSettingsPage: () -> Unit,

    shouldUseKm: Boolean
) {
    // ShopsListContent derives the map height from this value, taking 40% of the current screen
    // height in dp.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp

    // The initializer runs only when the state is first created. It centres on the default
    // location, keeps the state's initial zoom and uses no tilt or bearing, until a search
    // location arrives and the camera animates there.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition(FindMechanicActivity.DEFAULT_LOCATION, position.zoom, 0f, 0f)
    }

    // Hoisted here so it survives recompositions of ShopsListContent, which only reads it and
    // changes it through the setter lambda passed below.
    var shouldShowPicker: Boolean by remember { mutableStateOf(false) }

    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val lifecycleEvent = rememberLifecycleEvent()
    // Null when no dispatcher owner is present, and then the top bar is left out altogether.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Preview mode counts the user as outside North America, so previews show the web-search card
    // instead of the state cards and skip the DI lookup.
    val isNorthAmerica = if (previewMode.current) {
        false
    } else {
        val countryStore: CountryStore by localDI().instance()
        countryStore.isNorthAmerica()
    }

    GenericScaffold(
        topBar = {
            onBackPressedDispatcher?.let { GenericTopBar(stringResource(R.string.find_a_repair_shop_button_text), it::onBackPressed) }
        }
    ) {
        ShopsListContent(
            state,
            cameraPositionState,
            listState,
            screenHeightDp,
            shouldUseKm,
            isNorthAmerica,
            onScheduleTapped,
            onCallTapped,
            searchAgainTapped,
            loadCurrentLocation,
            retry,
            handleResolvableLocationError,
            handleLocationPermission,
            showPermissionsSettingsPage,
            lifecycleEvent,
            shouldShowPicker,
            { shown -> shouldShowPicker = shown },
            coroutineScope
        )
    }
}

@Composable
internal fun VehicleNotSupportedView() = GenericCard {
    Text(modifier = Modifier.fillMaxWidth(), text = "This vehicle is not supported.")
}

/**
 * Suspends for a one-second animation to the given point at a fixed zoom of 10, with tilt and
 * bearing set to 0. If the calling effect is cancelled, for instance because the search location
 * changed again, the animation stops with it.
 */
internal suspend fun CameraPositionState.animateToLocation(location: LatLng) {
            animate(
                update = CameraUpdateFactory.newCameraPosition(
                    CameraPosition(
                        location,
                        10f,
                        0f,
                        0f
                    )
                ),
                durationMs = 1000
            )
        }

/**
 * The map with a marker per shop over the list of states: the camera follows the search location,
 * a pan by gesture offers "search here" at the camera's centre.
 */
@Composable
internal fun ShopsListContent(
    state: ShopPickerViewModel.State,
    cameraPositionState: CameraPositionState,
    listState: LazyListState,
    screenHeightDp: Int,
    shouldUseKm: Boolean,
    isNorthAmerica: Boolean,
    onScheduleTapped: (ShopPickerViewModel.State.ShopsLoaded.ShopListItem) -> Unit,
    onCallTapped: (String) -> Unit,
    searchAgainTapped: (LatLng) -> Unit,
    loadCurrentLocation: () -> Unit,
    retry: (ShopsLoadIssue.NetworkError) -> Unit,
    handleResolvableLocationError: (UserLocationIssue.LocationOff) -> Unit,
    handleLocationPermission: () -> Unit,
    showPermissionsSettingsPage: () -> Unit,
    lifecycleEvent: Lifecycle.Event,
    shouldShowPicker: Boolean,
    setShowPicker: (Boolean) -> Unit,
    coroutineScope: CoroutineScope,
) = Column {
    // searchLocation is called inside with(ShopPickerViewModel.State) because it is declared as a
    // member extension there. A null result means there is no location to show yet.
    val searchLocation = with(ShopPickerViewModel.State) { state.searchLocation() }
    // Keyed on the location, so the camera animates only when that location changes, not on every
    // state change. A new value cancels a running animation and starts the next one.
    LaunchedEffect(searchLocation) { searchLocation?.let { cameraPositionState.animateToLocation(it) } }
    // reload the location when the screen resumes without the permission (back from the settings page); not on
    // entering that state: each reload enters it again
    LaunchedEffect(lifecycleEvent) {
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME && state is UserLocationIssue.NoPermission) loadCurrentLocation()
    }
    // Keyed on isMoving, this runs each time a move starts or stops. The button appears only when
    // a move has ended, was started by a gesture, and a search location exists, so the
    // programmatic animation above never offers it.
    LaunchedEffect(cameraPositionState.isMoving) {
        if (!cameraPositionState.isMoving && searchLocation != null &&
            cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE
        ) setShowPicker(true)
    }
    Box {
        // Permission handling is triggered from onMapLoaded, so it runs only after the map has
        // finished loading.
        GoogleMap(
            modifier = Modifier.fillMaxWidth().height((screenHeightDp * 0.4f).dp),
            cameraPositionState = cameraPositionState,
            onMapLoaded = handleLocationPermission,
        ) {
            // ShopItemsContent returns a composable lambda, which is invoked at once inside the
            // map's content scope.
            ShopItemsContent(state, coroutineScope, listState)()
        }
        if (shouldShowPicker) {
            // The button hides itself first, so it does not stay on screen while the new search
            // runs.
            GenericButton(
                text = stringResource(R.string.search_here),
                onClick = {
                    setShowPicker(false)
                    searchAgainTapped(cameraPositionState.position.target)
                },
                style = ButtonStyle.Confirmation,
                fontSize = 14.sp,
            )
        }
    }
    // The same listState and coroutineScope are also passed to ShopItemsContent, so the map
    // content works with this very list.
    LazyColumn(modifier = Modifier.padding(horizontal = Dimensions.STANDARD_PADDING), state = listState) {
        // Branches are checked in order and the first match wins. Outside North America the
        // web-search card replaces every state, and the empty-list check must come before the
        // ShopsLoaded branch, which would otherwise render nothing. A state matching no branch
        // adds no items.
        when {
            !isNorthAmerica -> item { NonNorthAmericaView() }
            state is ShopPickerViewModel.State.AwaitingLocationLoad -> item { LoadingCurrentLocationView() }
            state is ShopPickerViewModel.State.LocationReadyLoadingShops -> item { LoadingShopsView() }
            state is ShopsLoadIssue.NetworkError -> item { NetworkErrorView(retry, state) }
            state is ShopsLoadIssue.VehicleNotSupported -> item { VehicleNotSupportedView() }
            state is UserLocationIssue.LocationOff -> item { LocationOffView(state) { handleResolvableLocationError(state) } }
            state is UserLocationIssue.NoPermission -> item { NoPermissionView(showPermissionsSettingsPage) }
            state is ShopPickerViewModel.State.ShopsLoaded && state.shopItems.isEmpty() -> item { NoShopsView() }
            // Keying items by shop id keeps each card's identity when the list is reloaded or
            // reordered. Ids must be unique, or LazyColumn throws on the duplicate key.
            state is ShopPickerViewModel.State.ShopsLoaded ->
                items(state.shopItems, key = { it.shop.id }) { ShopItemCell(it, onCallTapped, onScheduleTapped, shouldUseKm) }
        }
    }
}
