/*
 * Renders the vehicle maintenance screen from state objects and callbacks passed in by the caller,
 * plus two services taken from the Kodein DI container outside preview. In preview mode it uses
 * fixed values for the tier, the vehicle keys and the find-mechanic action, so no DI lookup runs.
 * When the mileage state reports no vehicle, a centred message replaces every card. Otherwise the
 * cards stack in a scrollable column, and the repair-shop card appears only for tiers that are not
 * pro. Opening the find-mechanic screen runs in a coroutine that first reads the selected vehicle
 * id and does nothing if there is none.
 */
package com.jalrirel.android.mainactivity.maintenancepage

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.PreviewMode
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.findmechanic.FindMechanicActivity
import com.jalrirel.android.mainactivity.maintenancepage.findrepairshop.FindRepairShopCard
import com.jalrirel.android.mainactivity.maintenancepage.learnabout.MaintenancePageResources
import com.jalrirel.android.mainactivity.maintenancepage.mileage.CurrentMileageCard
import com.jalrirel.android.mainactivity.maintenancepage.oil.OilHealthCard
import com.jalrirel.android.mainactivity.maintenancepage.tiresbatterywipers.TiresBatteryWipersCard
import com.jalrirel.android.mainactivity.maintenancepage.tiresbatterywipers.TiresBatteryWipersFragmentViewModel
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getSelectedVehicleId
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.User
import com.jalrirel.android.session.getTier
import com.jalrirel.android.timelinepage.NextServiceIntervalCard
import com.jalrirel.android.timelinepage.NextServiceIntervalCardMode
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.viewmodels.MileageViewModel
import com.jalrirel.android.viewmodels.OilViewModel
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun MaintenancePage(
    mileageState: MileageViewModel.State,
    oilState: OilViewModel.State,
    timelineState: TimelineViewModel.State,
    tiresState: TiresBatteryWipersFragmentViewModel.ItemLoadState,
    batteryState: TiresBatteryWipersFragmentViewModel.ItemLoadState,
    wipersState: TiresBatteryWipersFragmentViewModel.ItemLoadState,
    mileageUpdateRequested: (VehicleKeys) -> Unit,
    reloadMileage: (VehicleKeys) -> Unit,
    goToMechanicHotline: () -> Unit,
    urlClicked: (String) -> Unit,
    goToWipers: (VehicleKeys) -> Unit
) {
    val context = LocalContext.current

    // The preview flag chooses between fixed values and real services, so previews render without
    // a DI container.
    val isPreview = PreviewMode.current

    // These are declared without values so that each branch below assigns every one of them
    // exactly once, which Kotlin checks for vals.
    val goToFindMechanic: () -> Unit
    val tier: User.Tier
    val selectedVehicleKeys: VehicleKeys?

    if (isPreview) {
        // A remembered no-op lambda keeps the same reference across recompositions, so the
        // repair-shop card gets a stable callback.
        goToFindMechanic = remember { {} }
        tier = User.Tier.CONSUMER
        selectedVehicleKeys = VehicleKeys(0, "")
    } else {
        val coroutineScope = rememberCoroutineScope()
        val di = localDI()
        // The by-delegate resolves the service lazily, on first access, rather than at this line.
        val selectedVehicleStore: SelectedVehicleStore by di.instance()
        val sessionClient: SessionClient by di.instance()

        // The lambda is keyed on scope, store and context, so it is rebuilt only when one of them
        // changes and is otherwise a stable reference.
        goToFindMechanic = remember(
            coroutineScope, selectedVehicleStore, context
        ) {
            {
                launchFindMechanic(coroutineScope, context, selectedVehicleStore)
            }
        }

        // A null tier from the session is treated as CONSUMER.
        tier = sessionClient.getTier() ?: User.Tier.CONSUMER
        // collectAsState subscribes to the keys flow and recomposes the page whenever the selected
        // vehicle changes. A null value is passed on to the cards unchanged.
        selectedVehicleKeys = selectedVehicleStore.keysFlow.collectAsState().value
    }

    GenericScaffold {
        // Only the mileage state decides this branch; the oil, timeline and item states are not
        // checked here.
        if (mileageState == MileageViewModel.State.NoVehicle) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(Dimensions.STANDARD_PADDING),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.selectedVehicleRequired),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            ScrollableColumn {
                // Mileage and oil cards side by side with equal height
                Row(
                    modifier = Modifier.height(IntrinsicSize.Max),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // IntrinsicSize.Max sizes the row to the taller card's maximum intrinsic
                    // height. Weight 1f on both cards splits the width left after the spacer
                    // evenly between them.
                    CurrentMileageCard(
                        Modifier.weight(1f),
                        mileageState,
                        mileageUpdateRequested,
                        reloadMileage,
                        selectedVehicleKeys
                    )

                    Spacer(Modifier.width(Dimensions.STANDARD_PADDING))

                    // The oil card gets the same mileage-update callback as the mileage card.
                    OilHealthCard(
                        Modifier.weight(1f),
                        oilState,
                        mileageUpdateRequested,
                        selectedVehicleKeys
                    )
                }

                Spacer(Modifier.height(Dimensions.STANDARD_PADDING))

                NextServiceIntervalCard(state = timelineState, mode = NextServiceIntervalCardMode.MAINTENANCE_PAGE)

                Spacer(Modifier.height(Dimensions.STANDARD_PADDING))

                // Pro tiers skip both the card and its spacer, so the gap before the next card
                // stays a single padding.
                if (!tier.isPro()) {
                    FindRepairShopCard(goToFindMechanic)
                    Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                }

                TiresBatteryWipersCard(
                    tiresState = tiresState,
                    batteryState = batteryState,
                    wipersState = wipersState,
                    goToWipers = goToWipers
                )

                Spacer(Modifier.height(Dimensions.STANDARD_PADDING))

                MaintenancePageResources(
                    urlClicked,
                    goToMechanicHotline
                )
            }
        }
    }
}

/**
 * Starts the find-mechanic activity for the currently selected vehicle, if one is set.
 */
private fun launchFindMechanic(
    coroutineScope: CoroutineScope,
    context: Context,
    selectedVehicleStore: SelectedVehicleStore
) {
    // The scope comes from rememberCoroutineScope, so this job is cancelled if the page leaves
    // composition before it finishes.
    coroutineScope.launch {
        // When no vehicle id is stored, the let block is skipped, and the tap does nothing and
        // gives no feedback.
        selectedVehicleStore.getSelectedVehicleId()
            ?.let {
                // The intent carries the vehicle id and EntryFlow.TIMELINE.
                val intent = FindMechanicActivity.getLaunchIntent(
                    context,
                    it,
                    EntryFlow.TIMELINE
                )
                // The activity is started from the composable's current context.
                context.startActivity(intent)
            }
    }
}
