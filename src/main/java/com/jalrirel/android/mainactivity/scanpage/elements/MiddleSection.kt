/*
 * Builds the scan page's middle block of tappable cards and wires each card to a tracked action.
 * MiddleSection first picks its click handlers: in preview mode every handler does nothing,
 * otherwise each one logs a Mixpanel event and then either opens its screen or calls createVehicle
 * when no vehicle is selected. The layout is a left column with two cards beside a right card. The
 * right card splits into a timeline area and a wear-items area, and the wear-items area is shown
 * only once both states report a vehicle. The private helpers animate their content whenever the
 * incoming state object changes.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.componentlibrary.GenericSurface
import com.jalrirel.android.componentlibrary.PremiumShield
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.logbook.LogbookActivity
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.scanpage.MaintenanceIntervalFragmentViewModel
import com.jalrirel.android.mainactivity.scanpage.trackTappedScanPageButton
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getSelectedVehicleId
import com.jalrirel.android.selectedvehiclestore.getSelectedVin
import com.jalrirel.android.selectedvehiclestore.getCurrentSelectedKeys
import com.jalrirel.android.timelinepage.TimelineActivity
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel
import kotlinx.coroutines.launch
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * handlePremiumItem receives the scan-page/incident-history pair together with a block that opens
 * the feature, so the caller decides whether that block runs, for example after a premium check.
 */
@Composable
fun MiddleSection(
    timelineState: TimelineViewModel.State,
    wearItemsState: MaintenanceIntervalFragmentViewModel.WearItemsState,
    handlePremiumItem: (EngagementBloat, () -> Unit) -> Unit,
    createVehicle: () -> Unit,
    goToRenlaNex: (Int) -> Unit,
) {
    // The context is used both to start activities and, through a safe cast, to reach MainActivity
    // for page scrolling.
    val context = LocalContext.current
    // The scope belongs to this composition, so vehicle lookups launched from a tap are cancelled
    // if MiddleSection leaves the screen.
    val scope = rememberCoroutineScope()

    // These are declared without values, so Kotlin's definite-assignment rule forces both branches
    // below to set all four.
    val goToLogbook: () -> Unit
    val goToTimelinePage: () -> Unit
    val goToMaintenanceTab: () -> Unit
    val onRenlaNexTap: () -> Unit
    if (previewMode.current) {
        // Previews have no DI, so all actions are no-ops
        goToLogbook = {}
        goToTimelinePage = {}
        goToMaintenanceTab = {}
        onRenlaNexTap = {}
    } else {
        // The delegated Kodein instances are resolved lazily, on first read inside a tap handler,
        // not when the section composes.
        val di = localDI()
        val mixpanel by di.instance<Mixpanel>()
        val selectedVehicleStore by di.instance<SelectedVehicleStore>()

        // The logbook needs a selected VIN, and the lookup happens inside the launched coroutine,
        // so the navigation decision comes after the tap returns.
        goToLogbook = {
            mixpanel.trackTappedScanPageButton("logbook")
            scope.launch {
                val selectedVin = selectedVehicleStore.getSelectedVin()
                // A null VIN means no vehicle exists yet, so the user is sent to vehicle creation
                // instead of the logbook.
                if (selectedVin == null) {
                    createVehicle()
                } else {
                    val logbookIntent = LogbookActivity.getLaunchIntent(context)
                    context.startActivity(logbookIntent)
                }
            }
        }
        // Unlike the logbook, the timeline checks the selected key set rather than the VIN to
        // decide whether a vehicle exists.
        goToTimelinePage = {
            mixpanel.trackTappedScanPageButton("wearItems")
            scope.launch {
                val selectedKeys = selectedVehicleStore.getCurrentSelectedKeys()
                if (selectedKeys == null) {
                    createVehicle()
                } else {
                    TimelineActivity.launch(context)
                }
            }
        }
        // This handler has no vehicle check and does nothing beyond tracking when the context is
        // not a MainActivity.
        goToMaintenanceTab = {
            mixpanel.trackTappedScanPageButton("nextInterval")
            (context as? MainActivity)?.scrollToPage(MainActivityInterface.MainPage.MAINTENANCE)
        }
        // The vehicle id is read directly on the tap, outside any coroutine, unlike the logbook
        // and timeline handlers.
        onRenlaNexTap = {
            mixpanel.trackTappedScanPageButton("renlaNex")
            val vehicleId = selectedVehicleStore.getSelectedVehicleId()
            if (vehicleId != null) {
                handlePremiumItem(
                    EngagementBloat(
                        PremiumSellEntryPoint.SCAN_PAGE,
                        PremiumFeature.INCIDENT_HISTORY,
                    ),
                ) {
                    // The id is converted to the Int that goToRenlaNex takes.
                    goToRenlaNex(vehicleId.toInt())
                }
            } else {
                createVehicle()
            }
        }
    }

    // IntrinsicSize.Max gives the row a bounded height equal to its tallest child, so the
    // fillMaxHeight on both halves has a real height to fill.
    Row(
        modifier = Modifier.height(IntrinsicSize.Max),
    ) {
        // The equal weights of 1f on this column and the right card give each half of the row the
        // same width.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
        ) {
            // The weights of 1f on this card and the Box below split the column's height evenly
            // between them.
            GenericCard(
                modifier = Modifier.weight(1f),
                onClick = goToLogbook,
            ) {
                ViewPastScansContent()
            }
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            // TopCenter keeps the incident-history card at its own height at the top of its half
            // instead of stretching it.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopCenter,
            ) {
                GenericCard(onClick = onRenlaNexTap) {
                    RenlaNexContent()
                }
            }
        }

        Spacer(modifier = Modifier.size(Dimensions.STANDARD_PADDING))
        GenericCard(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxHeight(),
        ) {
            Column {
                // The weight of 2f with fill set lets the timeline surface take the column height
                // left after the unweighted wear-items section is measured, so it grows to the
                // full card when that section is hidden.
                GenericSurface(
                    onClick = goToTimelinePage,
                    modifier =
                        Modifier
                            .weight(2f, true)
                            .fillMaxWidth(),
                ) {
                    NextIntervalContent(timelineState = timelineState)
                }
                // The wear-items section appears only once the timeline has a vehicle and the wear
                // items are no longer waiting for one, and it animates in and out as either state
                // changes.
                AnimatedVisibility(
                    visible = timelineState !is TimelineViewModel.State.NoVehicle && wearItemsState !is MaintenanceIntervalFragmentViewModel.WearItemsState.AwaitingVehicle,
                ) {
                    GenericHorizontalDivider(
                        modifier = Modifier.padding(horizontal = Dimensions.SMALL_PADDING),
                    )
                    GenericSurface(
                        onClick = goToMaintenanceTab,
                        modifier =
                            Modifier
                                .weight(1f)
                                .fillMaxWidth(),
                    ) {
                        WearItemsContent(wearItemsState = wearItemsState)
                    }
                }
            }
        }
    }
}

/**
 * AnimatedContent compares the old and new state with equals, so an equal state object causes no
 * transition, while a different one animates into MiddleSectionAnimatedContent.
 */
@Composable
private fun NextIntervalContent(timelineState: TimelineViewModel.State) {
    Column(
        modifier = Modifier.padding(Dimensions.SMALL_PADDING),
    ) {
        AnimatedContent(
            targetState = timelineState,
            label = "",
        ) {
            MiddleSectionAnimatedContent(it)
        }
    }
}

/**
 * The same animated swap as the next-interval content, but with the wear-items state centered
 * vertically in its area.
 */
@Composable
private fun WearItemsContent(wearItemsState: MaintenanceIntervalFragmentViewModel.WearItemsState) {
    Column(
        modifier = Modifier.padding(Dimensions.SMALL_PADDING),
        verticalArrangement = Arrangement.Center,
    ) {
        AnimatedContent(
            targetState = wearItemsState,
            label = "",
        ) {
            WearItemsAnimatedContent(it)
        }
    }
}

/**
 * Shared card row: the icon is decorative, so it has no content description, and the weighted text
 * takes the width the icon and spacer leave, so long labels wrap.
 */
@Composable
internal fun ViewPastScansContent() {
    Row(
        modifier =
            Modifier
                .fillMaxHeight()
                .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_scans),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
        )
        Spacer(modifier = Modifier.size(Dimensions.STANDARD_PADDING))
        Text(
            text = stringResource(R.string.scan_page_view_past_scans),
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * The outer Box stacks the PremiumShield over the top-end corner of the row, and the shield is
 * drawn above the row because it comes later in the Box.
 */
@Composable
internal fun RenlaNexContent() {
    Box(contentAlignment = Alignment.TopEnd) {
        Row(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_incident_history),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
            )
            Spacer(modifier = Modifier.size(Dimensions.STANDARD_PADDING))
            Text(
                text = stringResource(R.string.scan_page_incident_history),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold,
            )
        }
        Box(modifier = Modifier.padding(Dimensions.SMALL_PADDING)) {
            PremiumShield()
        }
    }
}
