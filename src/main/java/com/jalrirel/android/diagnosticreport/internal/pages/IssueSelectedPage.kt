/*
 * Shows the detail page for one diagnostic code from a scan. It looks up the matching issue in the
 * pull event, logs a page view, and lays out a top bar above a scrolling stack of sections. Most
 * sections receive the same premium state and premium sell callback, so any premium gating happens
 * inside those sections rather than here. The page keeps no state of its own: data comes in as
 * parameters and every user action goes out through a caller-supplied lambda. Nothing is drawn
 * when the code is null or no issue matches it.
 */
package com.jalrirel.android.diagnosticreport.internal.pages

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.MoneyOff
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.PopupMenuItem
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.TopBarActionIconButton
import com.jalrirel.android.diagnosticreport.R
import com.jalrirel.android.diagnosticreport.internal.components.AiMechanicSection
import com.jalrirel.android.diagnosticreport.internal.components.BasicInformationSection
import com.jalrirel.android.diagnosticreport.internal.components.CommonalityCard
import com.jalrirel.android.diagnosticreport.internal.components.ConfirmedFixView
import com.jalrirel.android.diagnosticreport.internal.components.ConsequencesSection
import com.jalrirel.android.diagnosticreport.internal.components.FreezeFrames
import com.jalrirel.android.diagnosticreport.internal.components.ResolveIssue
import com.jalrirel.android.diagnosticreport.internal.components.ResourceLinks
import com.jalrirel.android.diagnosticreport.internal.ratedCfc
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.viewmodels.FreezeFramesViewModel
import com.jalrirel.android.viewmodels.PremiumViewModel

@Composable
fun IssueSelectedPage(
    code: String?,
    premiumState: PremiumViewModel.State,
    confirmedFixState: ConfirmedFixViewModel.State?,
    pullEvent: PullEventRepository.PullEvent,
    showPremiumSellPage: (UserPremiumStatus, PremiumSellEntryPoint, PremiumFeature, () -> Unit) -> Unit,
    scheduleServiceTapped: () -> Unit,
    mechanicHotlineTapped: () -> Unit,
    retryLoadingCFC: () -> Unit,
    mixpanel: Mixpanel,
    vehicleId: Int,
    shareScan: (includeHints: Boolean) -> Unit,
    browserLauncher: (url: String) -> Unit,
    freezeFramesState: FreezeFramesViewModel.State,
    onSubmitZip: (zip: String) -> Unit,
    onCfcFixTapped: (fixIdx: Int) -> Unit,
    statusCodeInfoTapped: (code: String) -> Unit,
    mileageUnit: MileageFormatter.Unit
) {
    // Returning early from a composable emits no UI for this call, so a null code gives an empty
    // page rather than an error.
    if (code == null) return
    // firstOrNull takes the first issue whose code equals the argument. If a pull event lists the
    // same code twice, only the first is shown; with no match the page stays blank.
    val issue =
        pullEvent.issues.firstOrNull { it.code == code } ?: return
    // The owner can be null, for example in a host that provides none. The safe calls here and in
    // onBackPressed then make the top bar's back button do nothing instead of crashing.
    val backPressDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Keyed on the mixpanel instance, so the view event fires when the page enters composition and
    // again only if a different Mixpanel object is passed, not on every recomposition.
    LaunchedEffect(mixpanel) {
        mixpanel.trackViewedPage("code details")
    }
    // The actions and popupMenuItems branches test the same hasPremium() value, so exactly one of
    // them is non-empty. Premium users get two menu entries, and everyone else gets one share icon
    // that calls shareScan(false).
    GenericScaffold(
        topBar = {
            GenericTopBar(
                stringResource(R.string.code_details),
                onBackPressed = { backPressDispatcher?.onBackPressed() },
                // Without premium only a plain share button; with premium a menu to share with or without pricing
                actions = if (premiumState.hasPremium()) emptyList() else listOf(
                    TopBarActionIconButton(
                        onClick = { shareScan(false) },
                        imageVector = Icons.Filled.Share
                    )
                ),
                popupMenuItems = if (premiumState.hasPremium()) listOf(
                    PopupMenuItem(
                        text = stringResource(R.string.share_with_pricing),
                        onClick = { shareScan(true) },
                        imageVector = Icons.Filled.AttachMoney
                    ),
                    PopupMenuItem(
                        text = stringResource(R.string.share_without_pricing),
                        onClick = { shareScan(false) },
                        imageVector = Icons.Filled.MoneyOff
                    )
                ) else emptyList()
            )
        },
        content = {
            ScrollableColumn {
                // Sections appear top to bottom in the order they are called inside the
                // ScrollableColumn, so reordering these calls reorders the screen.
                BasicInformationSection(issue = issue, statusCodeInfoTapped = statusCodeInfoTapped)
                ConsequencesSection(issue = issue)
                // vehicleId is passed as the diagnosticId, and the SCAN_DETAILS entry point tags
                // any sell page opened from this section.
                AiMechanicSection(
                    diagnosticId = vehicleId,
                    pullEvent = pullEvent,
                    issue = issue,
                    viewState = premiumState,
                    showPremiumSellPage = showPremiumSellPage,
                    premiumSellEntryPoint = PremiumSellEntryPoint.SCAN_DETAILS,
                )
                // confirmedFixState is nullable and is handed over unchanged. Rating selections
                // are logged straight to Mixpanel through ratedCfc instead of being sent back to
                // the caller.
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
                    showPremiumSellPage = showPremiumSellPage
                )
                ResourceLinks(
                    issue = issue,
                    browserLauncher = browserLauncher,
                    vehicleId = vehicleId
                )
                CommonalityCard(
                    issue = issue,
                    premiumState = premiumState,
                    showPremiumSellPage = showPremiumSellPage
                )
                // issue.code equals the code argument because of the match above, and it is
                // already a non-null String.
                FreezeFrames(
                    state = freezeFramesState,
                    code = issue.code,
                    mileageUnit = mileageUnit,
                    pullEvent = pullEvent
                )
            }
        },
    )
}
