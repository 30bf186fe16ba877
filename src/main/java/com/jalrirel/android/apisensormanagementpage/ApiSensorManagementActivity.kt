/*
 * Shows the user's registered sensors in a Compose screen and lets them rename or delete one, or
 * add a new one. The activity gets its view model, engagement tracker, scan client, session client
 * and default sensor name from Kodein. setContent observes the view model's state and event
 * LiveData and passes them to SensorsPage, which feeds user actions back as view-model calls.
 * Adding a sensor goes through the scan client and the activity-result launcher, and the list is
 * reloaded once a sensor is resolved. Which dialog is open is kept in remembered Compose state
 * inside SensorsPage.
 */
package com.jalrirel.android.apisensormanagementpage

import androidx.compose.material.icons.filled.MoreVert
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.activityresult.activityForResultLauncher
import com.jalrirel.android.apisensormanagementpage.internal.SensorManagementEngagement
import com.jalrirel.android.apisensormanagementpage.internal.SensorsManagementViewModel
import com.jalrirel.android.apisensormanagementpage.internal.dialogs.RenameFailedDialog
import com.jalrirel.android.apisensormanagementpage.internal.dialogs.SensorConfirmDeleteDialog
import com.jalrirel.android.apisensormanagementpage.internal.dialogs.SensorOptionsDialog
import com.jalrirel.android.apisensormanagementpage.internal.dialogs.SensorRenameDialog
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.nullIfBlank
import com.jalrirel.android.extensions.toLocalDateTime
import com.jalrirel.android.models.SensorType
import com.jalrirel.android.scanprep.ScanPrepActivity
import com.jalrirel.android.scanprep.scanclient.VehicleScanClient
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.userId
import kotlinx.coroutines.launch
import org.kodein.di.instance
import java.time.format.DateTimeFormatter
import java.util.Locale
import androidx.activity.enableEdgeToEdge

class ApiSensorManagementActivity : androidx.appcompat.app.AppCompatActivity() {

    companion object {
        /**
         * Builds an explicit intent with no extras, because the screen loads everything it needs
         * from the view model.
         */
        private fun getLaunchIntent(context: Context): Intent =
            Intent(context, ApiSensorManagementActivity::class.java)

        fun launch(context: Context) {
            context.startActivity(getLaunchIntent(context))
        }
    }

    /**
     * The `by diAware.instance()` delegates below resolve through this binding when each property
     * is first read, not when the activity is constructed.
     */
    private val diAware = bindDiAware()

    // Kodein
    private val viewModel: SensorsManagementViewModel by diAware.instance()
    private val engagementEventService: SensorManagementEngagement by diAware.instance()

    /**
     * The "DefaultSensorName" tag picks this String binding apart from any other String in the
     * container; it becomes the tile title when a sensor has no usable name.
     */
    private val defaultSensorName: String by diAware.instance("DefaultSensorName")

    private val scanClient: VehicleScanClient by diAware.instance()


    /**
     * Set up as a property initializer, so the launcher exists before onCreate runs; the scan
     * client uses it to start the scan flow and get its result back.
     */
    val activityResultLauncher: LaunchesActivityResultContracts<Intent, ActivityResult> = activityForResultLauncher()
    private val sessionClient: SessionClient by diAware.instance()

    /**
     * Looks for a sensor in range and refreshes the sensor list once one is resolved.
     */
    val startScanningForSensor: () -> Unit = {
        lifecycleScope.launch {
            // This suspends inside lifecycleScope, so the wait for a sensor is cancelled if the
            // activity is destroyed first. A null result means no sensor was resolved, and the
            // list is left as it was.
            if (scanClient.resolveSensorInRange(
                    this@ApiSensorManagementActivity,
                    activityResultLauncher,
                    ScanPrepActivity.Companion.ScanNavPath.InstallSensor,
                    sessionClient.requireSession().userId
                ) != null) {
                // Reloads the list so the newly installed sensor appears without waiting for the
                // next onStart.
                viewModel.updateSensorsList()
            }
        }
    }

    @Composable
    internal fun ShowingSensorsList(list: List<SensorsManagementViewModel.SensorItem>, onEditTapped: (SensorsManagementViewModel.SensorItem) -> Unit) {
        // Each SensorItem becomes one tile. A blank or missing name falls back to the injected
        // default. The subtitle has two lines: the discovery time converted to a local date in
        // "M/d/yy" (for example 3/7/24), then the MAC address under the id label.
        GenericListCard(
            tileInfoList = list.map { item ->
                GenericListCardTileInfo(
                    // If the name is missing or blank, use the default sensor name
                    title = item.localSensor.name?.nullIfBlank() ?: defaultSensorName,
                    subtitle = stringResource(R.string.registered_date, item.localSensor.discoveredAt.toLocalDateTime().toLocalDate().format(DateTimeFormatter.ofPattern("M/d/yy", Locale.getDefault()))) +
                            "\n" + stringResource(R.string.id_label, item.localSensor.macAddress),
                    leading = {
                        val painter = when(item.localSensor.sensorType) {
                            // The `when` has no else branch, so adding a SensorType value will not
                            // compile until it is given an image here.
                            SensorType.AP_1 -> painterResource(R.drawable.ap_full_sensor_graphic)
                            SensorType.FIXD_1, SensorType.CELLULAR_1 -> painterResource(R.drawable.sensor_front)
                        }
                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier.size(60.dp),
                            contentScale = androidx.compose.ui.layout.ContentScale.Fit
                        )
                    },
                    trailing = {
                        androidx.compose.material3.IconButton(onClick = { onEditTapped(item) }) {
                            androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.MoreVert, contentDescription = null)
                        }
                    }
                )
            }
        )
    }

    @Composable
    fun NoSensors() {
        // Rendered when the state is None. That includes the time before the first load, because
        // None is also the initial value observed in onCreate.
        GenericCard {}
    }

    @Composable
    private fun SensorsPage(
        state: SensorsManagementViewModel.State,
        event: SensorsManagementViewModel.Event?
    ) {
        // Each of these three holds the sensor a dialog is acting on, and null means that dialog
        // is closed. Because they are remembered, they last across recompositions but not across
        // activity recreation.
        var selectedSensor by remember { mutableStateOf<SensorsManagementViewModel.SensorItem?>(null) }
        var renameSensor by remember { mutableStateOf<SensorsManagementViewModel.SensorItem?>(null) }
        var deleteSensor by remember { mutableStateOf<SensorsManagementViewModel.SensorItem?>(null) }

        GenericScaffold(
            topBar = {
                GenericTopBar(
                    title = stringResource(R.string.my_sensors_activity_title),
                    onBackPressed = {
                        onBackPressedDispatcher.onBackPressed()
                    }
                )
            },
            bottomBar = {
                GenericBottomBar(
                    content = {
                        GenericButton(
                            text = stringResource(R.string.setup_sensor),
                            onClick = startScanningForSensor,
                            style = ButtonStyle.Confirmation,
                            horizontalPadding = Dimensions.STANDARD_PADDING,
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                        )
                    }
                )
            },
            content = {
                ScrollableColumn {
                    // Only these two states are handled, so a new State subtype has to be added to
                    // this branch too.
                    when(state) {
                        SensorsManagementViewModel.State.None -> NoSensors()
                        is SensorsManagementViewModel.State.Showing -> ShowingSensorsList(
                            list = state.sensors,
                            onEditTapped = { item -> selectedSensor = item },
                        )
                    }
                }
            }
        )
        // Choosing rename or delete copies the tapped item into the matching state. Each dialog's
        // dismiss callback sets its own state back to null, which is what closes it.
        SensorOptionsDialog(
            item = selectedSensor,
            onDismiss = { selectedSensor = null },
            onRenameSelected = { renameSensor = selectedSensor },
            onDeleteSelected = { deleteSensor = selectedSensor }
        )
        // Deletion is handed to the view model, which is expected to publish a new state with the
        // updated list.
        SensorConfirmDeleteDialog(
            selectedSensor = deleteSensor,
            onConfirm = { viewModel.removeSensor(it) },
            onDismiss = { deleteSensor = null }
        )
        SensorRenameDialog(
            item = renameSensor,
            onConfirm = { sensor, newName -> viewModel.renameSensor(sensor, newName) },
            onDismiss = { renameSensor = null }
        )

        // Events live in the view model rather than in local state, so the rename failure dialog
        // stays open until dismissEventDialog clears eventLD.
        event?.let {
            when(it) {
                SensorsManagementViewModel.Event.SensorRenameFailed -> RenameFailedDialog(
                    event = it,
                    onDismiss = { viewModel.dismissEventDialog() }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called before setContent so the Compose content is laid out edge to edge from its first
        // frame.
        enableEdgeToEdge()

        setContent {
            // Uses None until the LiveData emits, so the empty card shows briefly on first launch.
            val state by viewModel.stateLD.observeAsState(SensorsManagementViewModel.State.None)
            val event by viewModel.eventLD.observeAsState()

            SensorsPage(state, event)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including the return from the scan flow, so one visit can record
        // several page views.
        engagementEventService.viewedMySensorsPage()
    }

    override fun onStart() {
        super.onStart()
        // Reloads every time the screen becomes visible. After a successful scan the list can
        // therefore load twice, once here and once from startScanningForSensor.
        viewModel.updateSensorsList()
    }
}
