/*
 * Builds the screen shown after a scan that finds no trouble codes: a scaffold with a titled top
 * bar and a fixed bottom button, over a scrolling column of cards separated by spacers.
 * NoDtcHubPage holds no state of its own. Each navigation action arrives as a lambda and is handed
 * straight to a card or button, so the caller decides where every tap leads. The nullable pull
 * event feeds the last-cleared card and decides whether the engine status card appears at the end.
 * WearItemsCard puts the wear-items content inside a titled list card and uses the same
 * maintenance callback as the bottom button.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalrirel.android.R
import com.jalrirel.android.buyersguide.components.LastClearedCard
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.diagnosticreport.internal.components.EngineStatusCard
import com.jalrirel.android.renlanex.VehicleHistoryCard
import com.jalrirel.android.mainactivity.postscan.nodtchub.components.AiMechanicCard
import com.jalrirel.android.mainactivity.postscan.nodtchub.components.FixdInspectCard
import com.jalrirel.android.mainactivity.postscan.nodtchub.components.IssueForecastCard
import com.jalrirel.android.mainactivity.postscan.nodtchub.components.VehicleValueCard
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.viewmodels.lastcleared.LastClearedViewModel

@Composable
fun NoDtcHubPage(
    showIssueForecastWithPaywall: () -> Unit,
    finishAndGoToMaintenance: () -> Unit,
    pullEvent: PullEventRepository.PullEvent?,
    goToManualDiagnostics: () -> Unit,
    mileageUnit: MileageFormatter.Unit,
    goToVehicleHistory: () -> Unit,
    goToAiMechanicWithPaywall: () -> Unit,
    goToFixdInspect: () -> Unit,
    goToVehicleValue: () -> Unit,
) {
    // The owner comes from a composition local and may be absent; the safe calls here and in the
    // top bar make the back arrow do nothing in that case instead of throwing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The font scale sets the width of the status card border below, so the outline grows with the
    // user's text size.
    val fontScale = LocalDensity.current.fontScale

    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.fixd_report_title),
                onBackPressed = { onBackPressedDispatcher?.onBackPressed() },
            ) {}
        },
        bottomBar = {
            GenericBottomBar {
                // This button and the wear-items card both call finishAndGoToMaintenance, so
                // either one leads to the same place.
                GenericButton(
                    modifier = Modifier.padding(horizontal = Dimensions.LARGE_PADDING),
                    text = stringResource(R.string.scan_result_page_bottom_button),
                    onClick = finishAndGoToMaintenance,
                    style = ButtonStyle.Confirmation,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Bold,
                )
            }
        },
    ) {
        ScrollableColumn(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The border width is 2 dp times the font scale. For example, a scale of 1.5 gives a 3
            // dp outline.
            GenericCard(
                border = BorderStroke(
                    (2 * fontScale).dp,
                    Color(0xFF25AE4E)
                )
            ) { NoDtcStatusCard() }

            // Spacers use standard padding between related cards and large padding before a new
            // group. Changing them changes only the rhythm of the layout.
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))

            // Manual diagnostics card
            GenericCard {
                Column(
                    modifier = Modifier.padding(Dimensions.LARGE_PADDING),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.no_dtcs_manual_diagnostics_hint),
                        fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(Modifier.height(Dimensions.SMALL_PADDING))
                    // This button uses the neutral style, while the bottom-bar action uses the
                    // confirmation style.
                    GenericButton(
                        modifier = Modifier.padding(horizontal = Dimensions.LARGE_PADDING),
                        text = stringResource(R.string.run_full_scan_button_text),
                        onClick = goToManualDiagnostics,
                        style = ButtonStyle.Neutral,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }

            // The numbered comments below give the order of the feature cards in the column.
            // Reordering these calls reorders them on screen.
            Spacer(Modifier.height(Dimensions.LARGE_PADDING))

            // 1. FIXD Inspect
            FixdInspectCard(showFixdInspect = goToFixdInspect)

            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))

            // 2. Vehicle Value
            VehicleValueCard(goToVehicleValue = goToVehicleValue)

            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))

            // 3. Vehicle History
            VehicleHistoryCard(
                goToVehicleHistory = { goToVehicleHistory() },
            )

            Spacer(Modifier.height(Dimensions.LARGE_PADDING))

            // 4. Issue Forecast
            IssueForecastCard(showIssueForecastWithPaywall = showIssueForecastWithPaywall)

            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))

            // 5. Last Cleared
            LastClearedCard(
                state = LastClearedViewModel.State.Loaded(
                    kmSinceCleared = pullEvent?.kmSinceCleared,
                ),
            )

            Spacer(Modifier.height(Dimensions.LARGE_PADDING))

            // 6. Wear Items
            WearItemsCard(finishAndGoToMaintenance = finishAndGoToMaintenance)

            Spacer(Modifier.height(Dimensions.LARGE_PADDING))

            // 7. AI Mechanic
            AiMechanicCard(goToAiMechanicWithPaywall = goToAiMechanicWithPaywall)

            // The null check lets Kotlin smart-cast pullEvent to a non-null value, and the engine
            // status card is left out entirely when no pull event was passed in.
            if (pullEvent != null) {
                EngineStatusCard(
                    pullEvent = pullEvent,
                    mileageUnit = mileageUnit,
                )
            }
        }
    }
}

/**
 * Wraps the wear-items content in a list card titled with the wear-items string. Tapping the
 * content runs the given maintenance callback.
 */
@Composable
private fun WearItemsCard(
    finishAndGoToMaintenance: () -> Unit
) {
    GenericListCard(stringResource(R.string.settings_set_up_wear_items)) {
        NoDtcHubWearItemsCard(
            onClick = finishAndGoToMaintenance,
        )
    }
}
