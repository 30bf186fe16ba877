/*
 * Renders a clickable card that summarises the selected vehicle's incident history. Premium users
 * with a loaded report see the issue count, and everyone else sees a locked teaser. In preview
 * mode the card uses fixed values. Otherwise it resolves two view models and the selected-vehicle
 * store from Kodein DI and collects their state flows. A LaunchedEffect asks the report view model
 * to load a report when the selected vehicle or premium status changes, and a click navigates with
 * the current vehicle id.
 */
package com.jalrirel.android.renlanex

import androidx.compose.animation.AnimatedContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.CheckIcon
import com.jalrirel.android.componentlibrary.ErrorIcon
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.viewmodels.PremiumViewModel
import com.jalrirel.android.viewmodels.renlanex.RenlaNexViewModel
import com.jalrirel.android.viewmodels.renlanex.issuesCount
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun VehicleHistoryCard(
        goToVehicleHistory: (vehicleId: Long) -> Unit,
        modifier: Modifier = Modifier,
) {
    // The preview branch never calls localDI and fills in fixed values instead: premium, two
    // issues, and a no-op click.
    val isPreview = previewMode.current

    // These vals are declared without initialisers, so Kotlin's definite-assignment rule requires
    // both branches below to set all three.
    val hasPremium: Boolean
    val issuesCountShown: Int?
    val onClick: () -> Unit

    if (isPreview) {
        hasPremium = true
        issuesCountShown = 2
        onClick = {}
    } else {
        val di = localDI()
        val renlaNexViewModel: RenlaNexViewModel by di.instance()
        val premiumViewModel: PremiumViewModel by di.instance()
        val selectedVehicleStore: SelectedVehicleStore by di.instance()

        val state by renlaNexViewModel.state.collectAsState()
        val premiumState by premiumViewModel.state.collectAsState()
        val keys by selectedVehicleStore.keysFlow.collectAsState()

        hasPremium = premiumState.hasPremium()
        // Any state other than ActualReport gives a null report and count, so premium users also
        // see the teaser until a report arrives.
        val report = state as? RenlaNexViewModel.State.ActualReport
        val issuesCount = report?.report?.issuesCount()

        // Non-premium users always get a null count, which selects the teaser layout.
        issuesCountShown = if (premiumState.hasPremium()) issuesCount else null

        // The effect restarts only when keys or hasPremium change; a change in report state alone
        // does not relaunch it.
        LaunchedEffect(keys, hasPremium) {
            if (!hasPremium) return@LaunchedEffect

            // Nothing loads while no vehicle is selected.
            val newKeys = keys ?: return@LaunchedEffect

            val vehicle = (state as? RenlaNexViewModel.State.ActualReport)?.vehicle

            // This skips reloading when the displayed report already belongs to the selected
            // vehicle. For example, a report for vehicle 7 with vehicle 7 selected loads nothing.
            if (vehicle?.vehicleId == newKeys.vehicleId) return@LaunchedEffect

            renlaNexViewModel.loadReport(newKeys.vehicleId, false)
        }

        // Reads the selected vehicle at click time; does nothing while none is selected
        onClick = {
            keys?.let { goToVehicleHistory(it.vehicleId.toLong()) }
        }
    }

    GenericCard(
            modifier = modifier,
            onClick = onClick,
    ) {
        // The animation switches between two layouts on one flag, which is true only when the user
        // is premium and a count is known.
        AnimatedContent(
            targetState = hasPremium && issuesCountShown != null,
            label = "",
        ) { premiumAndCounted ->
            if (premiumAndCounted) {
                GenericListItem(
                    item = GenericListCardTileInfo(
                        title = when (issuesCountShown) {
                            // Zero and one have dedicated strings. Any other count, for example 5,
                            // is passed as the text "5" into the formatted string.
                            0 -> stringResource(R.string.clean_incident_history)
                            1 -> stringResource(R.string._1_issue_reported)
                            else -> stringResource(R.string.issues_reported, issuesCountShown.toString())
                        },
                        subtitle = stringResource(R.string.view_full_report_breakdown),
                        leading = {
                            if (issuesCountShown == 0) {
                                // The check icon marks a clean history; every nonzero count gets
                                // the error icon.
                                CheckIcon()
                            } else {
                                ErrorIcon()
                            }
                        },
                        trailing = {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                                contentDescription = null,
                            )
                        },
                    ),
                )
            } else {
                // The teaser is shown both to non-premium users and to premium users whose report
                // count is not yet available.
                GenericListItem(
                    item = GenericListCardTileInfo(
                        title = stringResource(R.string.view_incident_history),
                        subtitle = stringResource(R.string.reveal_your_vehicle_s_history),
                        leading = {
                            Icon(
                                imageVector = Icons.Filled.Lock,
                                contentDescription = null,
                            )
                        },
                        trailing = {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                                contentDescription = null,
                            )
                        },
                    ),
                )
            }
        }
    }
}
