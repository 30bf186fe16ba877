/*
 * Renders the scan report screen for one selected pull event: a scaffold with share actions in the
 * top bar, a scrolling column of report cards, and a bottom bar for clearing codes.
 * DiagnosticReportPage holds no state of its own; it hands its callbacks and state objects
 * straight to the child components and logs one page view. BottomBar picks one of three outcomes:
 * a clear-codes button in demo mode, a progress bar while freeze frames or PIDs are read before
 * clearing, or the clear-codes button once that reading is complete. FreezeFramesPreScanLoadingBar
 * and ClearCodesButton are the leaf views it draws.
 */
package com.jalrirel.android.diagnosticreport.internal.pages

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.MoneyOff
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.DisableSystemFontScaling
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.PopupMenuItem
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.TopBarActionIconButton
import com.jalrirel.android.debugmode.debug.DebugModeConfigStore
import com.jalrirel.android.diagnosticreport.R
import com.jalrirel.android.diagnosticreport.internal.components.AiMechanicSection
import com.jalrirel.android.diagnosticreport.internal.components.CodesList
import com.jalrirel.android.diagnosticreport.internal.components.ConfirmedFixView
import com.jalrirel.android.diagnosticreport.internal.components.EmissionsResultCard
import com.jalrirel.android.diagnosticreport.internal.components.EngineStatusCard
import com.jalrirel.android.diagnosticreport.internal.components.ImpactSeverityCard
import com.jalrirel.android.diagnosticreport.internal.components.ResolveIssue
import com.jalrirel.android.diagnosticreport.internal.ratedCfc
import com.jalrirel.android.diagnosticreport.internal.toTotalSeverityLevel
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.obdii.FreezeFramesState
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.Issue.DtcType
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.viewmodels.PremiumViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Assembles the report from selectedPullEvent plus the premium and confirmed-fix states, and
 * passes every user action back out through the callback parameters rather than handling it here.
 */
@Composable
internal fun DiagnosticReportPage(
    onNavigateToIssueSelectedScreen: (String) -> Unit,
    scheduleServiceTapped: () -> Unit,
    mechanicHotlineTapped: () -> Unit,
    showPremiumSellPage: (UserPremiumStatus, PremiumSellEntryPoint, PremiumFeature, () -> Unit) -> Unit,
    shouldShowClearCodes: Boolean,
    retryLoadingCFC: () -> Unit,
    clearCodesTapped: () -> Unit,
    premiumState: PremiumViewModel.State,
    confirmedFixState: ConfirmedFixViewModel.State?,
    selectedPullEvent: PullEventRepository.PullEvent,
    mixpanel: Mixpanel,
    vehicleId: Int,
    shareScan: (includePricing: Boolean) -> Unit,
    goToEmissionsResultsPage: () -> Unit,
    onSubmitZip: (String) -> Unit,
    onCfcFixTapped: (fixIdx: Int) -> Unit,
    mileageUnit: MileageFormatter.Unit,
    freezeFramesPreClearState: FreezeFramesState.State,
) {
    // This is null when no back-dispatcher owner is provided, and the top bar's back press then
    // does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Keyed on Unit, so the page view is tracked once each time the page enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        mixpanel.trackViewedPage(
            "scan report"
        )
    }
    // Both share lists test premiumState.hasPremium(), with takeUnless for one and takeIf for the
    // other, so exactly one is non-empty. Non-premium users get a single share icon that shares
    // without pricing. Premium users get a popup menu offering both with and without pricing.
    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.diagnostic_report),
                onBackPressed = { backDispatcher?.onBackPressed() },
                actions = listOf(
                    TopBarActionIconButton(
                        onClick = { shareScan(false) },
                        imageVector = Icons.Filled.Share
                    )
                ).takeUnless { premiumState.hasPremium() } ?: emptyList(),
                popupMenuItems = listOf(
                    PopupMenuItem(
                        text = stringResource(R.string.share_with_pricing),
                        onClick = { shareScan(true) },
                        imageVector = Icons.Filled.AttachMoney,
                    ),
                    PopupMenuItem(
                        text = stringResource(R.string.share_without_pricing),
                        onClick = { shareScan(false) },
                        imageVector = Icons.Filled.MoneyOff,
                    )
                ).takeIf { premiumState.hasPremium() } ?: emptyList()
            )
        },
        bottomBar = {
            BottomBar(
                shouldShowClearCodes,
                freezeFramesPreClearState,
                clearCodesTapped,
            )
        }
    ) {
        // Cards appear in the order they are called here, from severity at the top down to engine
        // status at the bottom.
        ScrollableColumn {
            // The overall severity is derived from the whole pull event, not from a single code.
            ImpactSeverityCard(selectedPullEvent.toTotalSeverityLevel())
            // Stored and pending codes are two separate lists over the same pull event, and both
            // forward the tapped issue's string to the same navigation callback.
            CodesList(
                pullEvent = selectedPullEvent,
                dtcType = DtcType.STORED,
            ) { onNavigateToIssueSelectedScreen(it) }
            CodesList(
                pullEvent = selectedPullEvent,
                dtcType = DtcType.PENDING,
            ) { onNavigateToIssueSelectedScreen(it) }
            // vehicleId is passed as diagnosticId, and SCAN_REPORT tags any premium upsell started
            // from this section.
            AiMechanicSection(
                diagnosticId = vehicleId,
                pullEvent = selectedPullEvent,
                viewState = premiumState,
                showPremiumSellPage = showPremiumSellPage,
                premiumSellEntryPoint = PremiumSellEntryPoint.SCAN_REPORT,
            )
            // confirmedFixState may be null; it is passed through unchanged. Each rating the user
            // selects is reported through mixpanel.ratedCfc.
            ConfirmedFixView(
                confirmedCostState = confirmedFixState,
                premiumState = premiumState,
                showPremiumSellPage = showPremiumSellPage,
                retryLoading = retryLoadingCFC,
                mixpanel = mixpanel,
                onSubmitZip = onSubmitZip,
                onCfcFixTapped = onCfcFixTapped,
                onRatingSelected = { mixpanel.ratedCfc(it) }
            )
            ResolveIssue(
                viewState = premiumState,
                scheduleServiceTapped = scheduleServiceTapped,
                mechanicHotlineTapped = mechanicHotlineTapped,
                showPremiumSellPage = showPremiumSellPage,
            )
            EmissionsResultCard(
                premiumState = premiumState,
                pullEvent = selectedPullEvent,
                showPremiumSellPage = showPremiumSellPage,
                goToEmissionsResultsPage = goToEmissionsResultsPage
            )
            EngineStatusCard(
                pullEvent = selectedPullEvent,
                mileageUnit = mileageUnit,
            )
        }
    }
}

/**
 * Demo mode takes priority. Otherwise the bar is drawn only when showBar is true and the pre-clear
 * state has left Rest; in every other case nothing is emitted.
 */
@Composable
internal fun BottomBar(
    showBar: Boolean,
    freezeFramesPreClearState: FreezeFramesState.State,
    clearCodesTapped: () -> Unit,
) {
    // Previews have no DI container, so demo mode is treated as off there
    val demoEnabled = if (LocalInspectionMode.current) {
        // Skipping the DI lookup here keeps the bottom bar renderable in inspection mode.
        false
    } else {
        // The store is fetched through the DI container available to this composition.
        val debugConfigStore by localDI().instance<DebugModeConfigStore>()
        debugConfigStore.currentConfig.demoMode.isEnabled()
    }
    // In demo mode the clear button is shown whatever showBar and freezeFramesPreClearState are.
    if (demoEnabled) {
        DisableSystemFontScaling {
            GenericBottomBar(
                content = {
                    ClearCodesButton(clearCodesTapped)
                }
            )
        }
    } else if (showBar && freezeFramesPreClearState != FreezeFramesState.State.Rest) {
        // The target fraction is kept in saveable state, so it survives recreation.
        // animateFloatAsState then eases the bar from the previous fraction toward the new one
        // instead of jumping.
        val progress = rememberSaveable { mutableFloatStateOf(0f) }
        val animatedProgress by animateFloatAsState(
            targetValue = progress.floatValue,
            animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
        )
        DisableSystemFontScaling {
            GenericBottomBar(
                content = {
                    when (freezeFramesPreClearState) {
                        FreezeFramesState.State.Rest -> {
                            // do nothing
                        }

                        is FreezeFramesState.State.FreezeFrame -> {
                            // The fraction is written during composition. Because progress was
                            // read above to build the animation target, this write makes BottomBar
                            // recompose and the bar animate toward it. For example, current 3 and
                            // max 12 give 0.25. Float division by a max of 0 yields NaN or
                            // Infinity rather than throwing.
                            progress.floatValue = freezeFramesPreClearState.current
                                .toFloat() / freezeFramesPreClearState.max
                            // The label string fills the last slot of the shared "code of
                            // scanning" text.
                            FreezeFramesPreScanLoadingBar(
                                freezeFramesPreClearState.current,
                                freezeFramesPreClearState.max,
                                animatedProgress,
                                stringResource(R.string.freeze_frames)
                            )
                        }

                        is FreezeFramesState.State.Pid -> {
                            // The PID phase uses the same current/max fraction as freeze frames.
                            // Only the label passed below differs.
                            progress.floatValue = freezeFramesPreClearState.current
                                .toFloat() / freezeFramesPreClearState.max
                            FreezeFramesPreScanLoadingBar(
                                freezeFramesPreClearState.current,
                                freezeFramesPreClearState.max,
                                animatedProgress,
                                "PIDs"
                            )
                        }

                        // Once both phases are complete, the progress bar is replaced by the
                        // clear-codes button.
                        FreezeFramesState.State.Complete -> ClearCodesButton(clearCodesTapped)
                    }
                }
            )
        }
    }
}

/**
 * Uses the destructive button style with standard horizontal padding. The click is forwarded
 * unchanged to the caller's clear-codes callback.
 */
@Composable
private fun ClearCodesButton(function: () -> Unit) {
    GenericButton(
        text = stringResource(R.string.clear_check_engine_light),
        onClick = function,
        style = ButtonStyle.Destructive,
        horizontalPadding = Dimensions.STANDARD_PADDING,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * Overlays a centred count label on a full-size progress bar, so the text and the bar share one
 * area.
 */
@Composable
private fun FreezeFramesPreScanLoadingBar(
    current: Int,
    max: Int,
    progress: Float,
    label: String,
) {
    // IntrinsicSize.Max sizes the box to its content's intrinsic height, and defaultMinSize keeps
    // it at least 40dp tall. fillMaxSize on the indicator then stretches it to that height.
    Box(
        modifier = Modifier
            .padding(horizontal = Dimensions.LARGE_PADDING)
            .height(IntrinsicSize.Max)
            .defaultMinSize(minHeight = 40.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The stop indicator is left empty, the gap is zero and the stroke cap is butt, so the bar
        // draws as a solid block. The track uses the same green at 30% alpha.
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .clip(RoundedCornerShape(5))
                .fillMaxSize(),
            color = Color(0xFF25AE4E),
            trackColor = Color(0xFF25AE4E).copy(alpha = 0.3f),
            strokeCap = StrokeCap.Butt,
            gapSize = 0.dp,
            drawStopIndicator = {},
        )

        // The string resource takes current, max and label, for example 3, 12 and "PIDs". The text
        // is drawn in bold white on top of the bar.
        Text(
            text = stringResource(R.string.code_of_scanning, current, max, label),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}
