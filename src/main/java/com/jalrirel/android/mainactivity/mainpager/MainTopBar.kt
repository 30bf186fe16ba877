/*
 * Builds the main screen's top bar: a title bar with a vehicle picker and action icons, and under
 * it a connectivity banner and an update-available banner. MainTopBar reads the active vehicle,
 * the stored update flag and the connectivity state. It owns showOnlineStateNextTime, a saveable
 * flag that ConnectivityStatusBanner sets when the connection drops and clears two seconds after
 * it returns. The two banners have opposite visibility conditions, so they are not shown at the
 * same time. When the connection returns, the connectivity banner also checks a session made
 * offline and starts uploading stored offline scans.
 */
package com.jalrirel.android.mainactivity.mainpager

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.Update
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.TopBarActionIconButton
import com.jalrirel.android.componentlibrary.rememberLifecycleEvent
import com.jalrirel.android.extensions.locale
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.mainactivity.connectivityState
import com.jalrirel.android.mainactivity.offlinescan.OmniOfflineScanManager
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.utils.ConnectionState
import com.jalrirel.android.vehicle.displayName
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
private fun ConnectionStatus(connectionState: ConnectionState) {
    // The when covers every ConnectionState, so adding a state means adding a colour here and a
    // label below.
    val color: Color =
        when (connectionState) {
            ConnectionState.Available -> {
                Color(0xFF25AE4E)
            }
            ConnectionState.Unavailable -> {
                Color(0xFFFF0033)
            }
        }
    // The background fades between the two colours instead of switching at once.
    val animatedColor by animateColorAsState(targetValue = color)
    Box(modifier = Modifier.background(animatedColor, shape = RectangleShape), contentAlignment = Alignment.Center) {
        // The label text cross-fades when the state changes, matching the colour animation.
        AnimatedContent(
            targetState = connectionState,
            label = "",
        ) {
            when (it) {
                ConnectionState.Available -> {
                    Text(
                        text = "ONLINE",
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold,
                        color = Color.White,
                    )
                }
                ConnectionState.Unavailable -> {
                    Text(
                        text = "OFFLINE",
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold,
                        color = Color.White,
                    )
                }
            }
        }
    }
}

/**
 * Shows ConnectionStatus while offline and for a short time after reconnecting; the flag is
 * hoisted to MainTopBar so the update banner can read it.
 */
@Composable
private fun ConnectivityStatusBanner(
    onLogout: () -> Unit,
    showOnlineStateNextTime: MutableState<Boolean>,
    connectivityState: ConnectionState,
) {
    val di = localDI()
    val sessionClient by di.instance<SessionClient>()
    val selectedVehicleStore by di.instance<SelectedVehicleStore>()
    val persistenceService by di.instance<PersistenceService>()
    val logger = LogManager.getLogger()
    val coroutineScope = rememberCoroutineScope()
    // The locale is read during composition and later sent with the session request.
    val locale = LocalContext.current.locale

    val omniOfflineScanManager by di.instance<OmniOfflineScanManager>()

    // A missing key reads as false, so an offline log-in counts only when the flag was stored as
    // true.
    fun isOfflineModeLogIn(): Boolean =
        persistenceService.getSingle("OFFLINE_MODE_LOG_IN_KEY", Boolean::class.java) ?: false

    // A log-in made while offline has its session verified once the connection is back
    fun checkSessionIfNecessary() {
        if (isOfflineModeLogIn()) {
            logger.i("Log In was in Offline Mode, checking session token")
            // The flag is cleared before the request is made, so the check runs once per offline
            // log-in even if the request ends in NetworkError.
            persistenceService.setSingle("OFFLINE_MODE_LOG_IN_KEY", false, Boolean::class.java)
            // The remembered scope keeps the request running if the effect that called this
            // restarts on another connectivity change.
            coroutineScope.launch {
                // Only LoggedOut acts: it runs the caller's logout, clears the selected vehicle
                // and tells the session client.
                when (sessionClient.getSession(locale)) {
                    SessionClient.SessionResponse.LoggedOut -> {
                        onLogout()
                        selectedVehicleStore.clear()
                        sessionClient.onLogout()
                    }
                    SessionClient.SessionResponse.NetworkError -> {
                        // do nothing
                    }
                    is SessionClient.SessionResponse.LoggedIn -> {
                        // do nothing
                    }
                }
            }
        }
    }

    // Shown while offline, and while the flag is still set after reconnecting, so the ONLINE label
    // stays up briefly.
    AnimatedVisibility(
        visible = showOnlineStateNextTime.value || connectivityState == ConnectionState.Unavailable,
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The effect restarts on every state change. If the connection drops again during the 2000
        // ms delay, the effect is cancelled and the flag stays true.
        LaunchedEffect(connectivityState) {
            LogManager.getLogger("Network Status").i("Connectivity state changed to $connectivityState")
            // Example: going offline sets the flag to true. When the connection returns, the
            // session check and scan upload start, and after 2000 ms the flag goes false and the
            // banner hides. The effect only runs while this content is composed, that is, while
            // the banner is visible.
            when (connectivityState) {
                ConnectionState.Available -> {
                    checkSessionIfNecessary()
                    omniOfflineScanManager.uploadAll("On internet")
                    delay(2000)
                    showOnlineStateNextTime.value = false
                }
                ConnectionState.Unavailable -> {
                    showOnlineStateNextTime.value = true
                }
            }
        }
        ConnectionStatus(connectivityState)
    }
}

/**
 * Arranges the title bar and both banners in a column. It keeps the online flag and the update
 * flag, which decide which banner is shown.
 */
@Composable
fun MainTopBar(
    goToActionItems: () -> Unit,
    goToSettings: () -> Unit,
    showVehiclePicker: () -> Unit,
    badge: Int?,
    onLogout: () -> Unit,
    onShowUpdateDialog: () -> Unit,
) {
    val appName = stringResource(id = R.string.app_name)
    val di = localDI()
    val lifecycleEvent = rememberLifecycleEvent()
    val persistenceService by di.instance<PersistenceService>()
    val mixpanel by di.instance<Mixpanel>()
    val vehiclePickerViewModel: VehiclePickerViewModel by di.instance()
    val activeVehicle by vehiclePickerViewModel.selectedVehicleState.collectAsState()
    // Falls back to the app name when no vehicle is selected.
    val title = activeVehicle?.displayName() ?: appName

    fun isUpdateAvailable(): Boolean =
        persistenceService.getSingle("UPDATE_AVAILABLE_KEY", Boolean::class.java) ?: false

    // Keyed on the lifecycle event, so the stored update flag is read again after each lifecycle
    // change and an update flag written elsewhere shows up without a restart.
    val updateAvailable = rememberSaveable(lifecycleEvent) {
        mutableStateOf(isUpdateAvailable())
    }

    // Clears both the in-memory and the stored flag before opening the dialog, so the banner does
    // not come back on the next lifecycle event.
    fun updateBannerTapped() {
        mixpanel.trackEvent("app update banner tapped") {}
        updateAvailable.value = false
        persistenceService.setSingle("UPDATE_AVAILABLE_KEY", false, Boolean::class.java)
        onShowUpdateDialog()
    }

    // Saveable, so a reconnect still in progress keeps the banner state across configuration
    // changes.
    val showOnlineStateNextTime = rememberSaveable { mutableStateOf(false) }
    val connectivityState by connectivityState()

    // Example: with an update pending and the device online, the update banner shows only after
    // the connectivity flag clears. That is up to about two seconds after reconnecting.
    val updateAvailableShown = !showOnlineStateNextTime.value && connectivityState != ConnectionState.Unavailable && updateAvailable.value

    Column {
        // Tapping the title area opens the vehicle picker, and the dropdown icon marks it as a
        // picker.
        GenericTopBar(
            title = title,
            onBackPressed = showVehiclePicker,
            leadingIcon = { Icon(imageVector = Icons.Rounded.ArrowDropDown, contentDescription = null) },
            actions = listOf(
                TopBarActionIconButton(onClick = goToActionItems, imageVector = Icons.Rounded.Notifications, badgeCount = badge),
                TopBarActionIconButton(onClick = goToSettings, imageVector = Icons.Rounded.Settings),
            ),
        )
        ConnectivityStatusBanner(onLogout = onLogout, showOnlineStateNextTime = showOnlineStateNextTime, connectivityState = connectivityState)
        UpdateAvailableBanner(
            updateAvailableShown,
            ::updateBannerTapped,
        )
    }
}

/**
 * The whole banner width is clickable and calls onClick, which in MainTopBar clears the flag and
 * opens the update dialog.
 */
@Composable
private fun UpdateAvailableBanner(
    updateAvailable: Boolean,
    onClick: () -> Unit,
) {
    AnimatedVisibility(visible = updateAvailable, modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .background(Color(0xFFFF9F0A), shape = RectangleShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimensions.SMALL_PADDING),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Rounded.Update,
                    contentDescription = null,
                    tint = Color.White,
                )
                Spacer(modifier = Modifier.width(Dimensions.SMALL_PADDING))
                Text(
                    text = stringResource(id = R.string.update_available),
                    color = Color.White,
                )
            }
        }
    }
}
