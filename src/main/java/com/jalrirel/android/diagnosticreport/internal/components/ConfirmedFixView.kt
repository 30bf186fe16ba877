/*
 * Renders the confirmed fix and cost section of a diagnostic report as a column of Compose cards,
 * driven by a ConfirmedFixViewModel.State and the premium state. ConfirmedFixView is the entry
 * point. While the state reports loading, it runs loadingLoop to advance a progress bar. It logs
 * one analytics event once fixes arrive, and passes the tiles from itemsList to GenericListCard.
 * CardTile builds each tile from estimateForFix, probabilityText and colorForIndex. Premium users
 * with fixes also get a DIY level picker, zip code entry and a rating card, premium users in North
 * America get a mechanic hotline button, and non-premium users see sample tiles.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.cfc.models.CFCCosts
import com.jalrirel.android.cfc.models.CFCCosts.Fix
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.PremiumListViewInfo
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.componentlibrary.isNorthAmerica
import com.jalrirel.android.componentlibrary.isUS
import com.jalrirel.android.diagnosticreport.R
import com.jalrirel.android.diagnosticreport.internal.DiyLevel
import com.jalrirel.android.diagnosticreport.internal.sawConfirmedFixNoData
import com.jalrirel.android.diagnosticreport.internal.sawConfirmedFixRepairs
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel.State.WithConfirmedFixes
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.repairtools.mechanichotline.MechanicHotlineActivity
import com.jalrirel.android.viewmodels.PremiumViewModel
import com.jalrirel.android.zipcode.internal.ZipUpdateDialogCompose
import kotlinx.coroutines.delay
import kotlin.random.Random

/**
 * With a null state, no loading loop or analytics event runs, itemsList falls back to sample
 * tiles, and none of the cards that depend on fixes appear.
 */
@Composable
fun ConfirmedFixView(
    confirmedCostState: ConfirmedFixViewModel.State?,
    premiumState: PremiumViewModel.State,
    showPremiumSellPage: (UserPremiumStatus, PremiumSellEntryPoint, PremiumFeature, () -> Unit) -> Unit,
    retryLoading: () -> Unit,
    mixpanel: Mixpanel?,
    onSubmitZip: (String) -> Unit,
    onCfcFixTapped: (Int) -> Unit,
    onRatingSelected: (Int) -> Unit,
) {
    // Both are saveable, so the bar and the "few more seconds" label survive a configuration
    // change instead of restarting at zero; loadingLoop writes to both.
    val showLoadingAlmostText = rememberSaveable { mutableStateOf(false) }
    val progress = rememberSaveable { mutableFloatStateOf(0f) }
    // Expected loading time in seconds; elapsed time is divided by it, so 25 s gives a bar at 0.5
    // and 50 s fills it.
    val defaultLoadingSeconds = 50

    // This is kept across configuration changes and reset each time loading begins. Only the
    // value captured when the effect launched is used by the loop.
    val loadingStartTime = rememberSaveable(confirmedCostState?.isLoading == true) { System.currentTimeMillis() / 1000.0 }

    // Eases the bar toward each new value written by loadingLoop instead of letting it jump.
    val animatedProgress = animateFloatAsState(
        targetValue = progress.floatValue,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
    ).value

    val hasPremium = premiumState.hasPremium()

    // The effect is in composition only while isLoading is true. When loading ends this branch is
    // skipped, the effect leaves composition, and its coroutine, including the endless loop, is
    // cancelled. Because it is keyed on Unit, recompositions during loading do not restart it.
    confirmedCostState?.isLoading?.takeIf { it }?.let {
        LaunchedEffect(Unit) {
            loadingLoop(loadingStartTime, defaultLoadingSeconds.toLong(), showLoadingAlmostText, progress)
        }
    }

    // Fires once when fixes first become available: an empty list logs the no-data event,
    // otherwise the repairs are logged. Since the key is Unit, a later change to the list while it
    // stays available logs nothing more.
    confirmedCostState?.fixesIfAvailable?.let { fixes ->
        LaunchedEffect(Unit) {
            if (fixes.isEmpty()) mixpanel?.sawConfirmedFixNoData()
            else mixpanel?.sawConfirmedFixRepairs(fixes)
        }
    }

    Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
    GenericListCard(
        title = stringResource(R.string.confirmed_fix_and_cost),
        subtitle = stringResource(R.string.confirmed_fix_and_cost_subtext),
        tileInfoList = itemsList(
            state = confirmedCostState,
            hasPremium = premiumState.hasPremium(),
            onCfcFixTapped = onCfcFixTapped
        ),
        premiumFeatureInfo = PremiumListViewInfo(
            status = hasPremium,
            title = stringResource(R.string.confirmed_fix_and_cost_is_a_premium_feature),
            buttonTitle = stringResource(R.string.see_the_cost),
            buttonOnClick = {
                premiumState.statusIfAvailable()?.let {
                    // The sell page opens only when a premium status is available, and an empty
                    // completion callback is passed.
                    showPremiumSellPage(it, PremiumSellEntryPoint.SCAN_REPORT, PremiumFeature.CONFIRMED_FIX) {}
                }
            }
        ),
        loading = confirmedCostState?.isLoading,
        // drawn over the card while it loads
        headerTrailing = {
            LoadingLottieAnimation()
            Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
            Box(
                modifier = Modifier
                    .padding(horizontal = Dimensions.LARGE_PADDING)
                    .height(IntrinsicSize.Max)
                    .defaultMinSize(minHeight = 30.dp),
                contentAlignment = Alignment.Center
            ) {
                LinearProgressIndicator(
                    progress = { animatedProgress },
                    modifier = Modifier.clip(RoundedCornerShape(5.dp)).fillMaxSize(),
                    color = Color(0xFF25AE4E),
                    trackColor = Color(0xFF25AE4E).copy(alpha = 0.3f)
                )
                // loadingLoop sets this once elapsed time reaches defaultLoadingSeconds, so the
                // label sits over a full bar.
                if (showLoadingAlmostText.value) {
                    Text(
                        text = "A few more seconds...",
                        modifier = Modifier.fillMaxSize().padding(2.dp),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            Text(
                text = "Loading can take up to a minute for new scans, please stay on the page.",
                modifier = Modifier.padding(horizontal = Dimensions.LARGE_PADDING),
                textAlign = TextAlign.Center
            )
        },
        premiumView = {
            if (premiumState.hasPremium()) {
                (confirmedCostState as? WithConfirmedFixes)?.let { cfcState ->
                    if (cfcState.fixes.isNotEmpty() && cfcState.pendingCodesOnly) {
                        // Shown only for premium users whose loaded fixes are non-empty and come
                        // from pending codes only.
                        GenericCard(containerColor = Color(0xFFFFD60A)) {
                            Text("Pending")
                        }
                        Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                    }
                }
                confirmedCostState?.fixesIfAvailable?.let { fixes ->
                    if (fixes.isEmpty()) {
                        // Fixes that loaded as an empty list get this card in place of tiles.
                        GenericCard {
                            Text("No fixes")
                        }
                    }
                }
                // On a load error, itemsList returns no tiles, so this retry card is the only
                // content under the header.
                if (confirmedCostState is ConfirmedFixViewModel.State.LoadError) {
                    GenericCard {
                        Column(
                            modifier = Modifier.padding(Dimensions.STANDARD_PADDING),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "Network error. Check connection and try again.",
                                color = Color(0xFFFF0033),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
                            GenericButton(text = stringResource(R.string.retry), style = ButtonStyle.Destructive, onClick = retryLoading)
                        }
                    }
                }
            }
        }
    )
    (confirmedCostState as? WithConfirmedFixes)?.let { cfc ->
        if (hasPremium && cfc.fixes.isNotEmpty()) {
            // The picker and cost note appear only for premium users with at least one fix;
            // cfc.diyLevel is the same level itemsList uses for the estimates.
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            GenericCard {
                Column(modifier = Modifier.padding(Dimensions.STANDARD_PADDING)) {
                    DiyLevelPicker(cfc.diyLevel)
                    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                    Text(
                        text = "Repair costs from dealers, independent shops, & DIY can differ based on price of parts of labor.",
                        modifier = Modifier.padding(horizontal = Dimensions.STANDARD_PADDING),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Light,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp
                    )
                }
            }
        }
    }

    //only show zipcode button in US
    if (hasPremium && confirmedCostState?.fixesIfAvailable?.isNotEmpty() == true && isUS()) {
        // Requires premium, a non-empty fix list and a US locale check.
        Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
        ZipCodeButton(confirmedCostState, onSubmitZip)
    }

    //only show mechanic hotline button in North America
    val context = LocalContext.current
    // Unlike the zip and rating cards, this button does not depend on fixes having loaded; it
    // opens the hotline screen with the scan report entry point.
    if (hasPremium && isNorthAmerica()) {
        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
        MechanicHotlineButton { MechanicHotlineActivity.launch(context, PremiumSellEntryPoint.SCAN_REPORT) }
    }

    if (hasPremium && confirmedCostState?.fixesIfAvailable?.isNotEmpty() == true) {
        Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
        // Shown under the same premium and non-empty fixes condition as the zip button, but
        // without the region check.
        CfcRatingCard(onRatingSelected)
    }
}

@Composable
private fun ZipCodeButton(state: ConfirmedFixViewModel.State?, onSubmitZip: (String) -> Unit) {
    // Plain remember, so the open flag is not kept across a configuration change.
    val showDialog = remember { mutableStateOf(false) }
    GenericCard(
        onClick = { showDialog.value = true }
    ) {
        // The title appends the known zip to the zip label, or the tap-to-enter prompt when no zip
        // is available.
        GenericListItem(
            GenericListCardTileInfo(
                title = stringResource(R.string.zip_code) + (state?.zipIfAvailable ?: stringResource(R.string.tap_to_enter)),
                subtitle = stringResource(R.string.costs_vary_based_on_location),
                leading = { Icon(imageVector = Icons.Filled.LocationOn, contentDescription = null) },
                trailing = { TrailingChevron() }
            )
        )
    }
    // Submitting forwards the zip and then closes the dialog; dismissing only closes it.
    ZipUpdateDialogCompose(
        openDialog = showDialog.value,
        onDismiss = { showDialog.value = false },
        onSubmit = {
            onSubmitZip(it)
            showDialog.value = false
        }
    )
}

@Composable
private fun itemsList(
    state: ConfirmedFixViewModel.State?,
    hasPremium: Boolean,
    onCfcFixTapped: (Int) -> Unit
): List<GenericListCardTileInfo> {
    // Three cases: premium with fixes gives real tiles; premium with a load error gives none;
    // anything else, including premium while still loading or a null state, gives sample tiles.
    return if (hasPremium && state is WithConfirmedFixes) {
        val fixes = state.fixes
        val diyLevelState = state.diyLevel
        // Each tile reports its position in fixes on click, so the receiver must index the same
        // list.
        fixes.mapIndexed { index, fix ->
            CardTile(
                fix = fix,
                fixes = fixes,
                onClick = { onCfcFixTapped(index) },
                level = diyLevelState
            )
        }.toList()
    } else if (hasPremium && state is ConfirmedFixViewModel.State.LoadError) {
        // Empty, so only the retry card from premiumView shows.
        listOf()
    } else {
        // Placeholder tiles shown behind the premium upsell
        val sampleFixes = CFCCosts.sample().fixes
        // Sample tiles pass onClick = null, so they get no chevron and no click handling, and they
        // use the default LOCAL_SHOP level.
        sampleFixes.map {
            CardTile(fix = it, fixes = sampleFixes, onClick = null)
        }.toList()
    }
}

@Composable
private fun LoadingLottieAnimation() {
    // The composition loads asynchronously from a raw resource and is null until ready; the
    // animation loops for as long as it stays in composition.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.gear_loading_time_green))
    LottieAnimation(
        composition = composition,
        iterations = LottieConstants.IterateForever,
        modifier = Modifier.size(70.dp)
    )
}

@Composable
fun CardTile(
    fix: Fix,
    fixes: List<Fix>,
    onClick: (() -> Unit)?,
    level: DiyLevel = DiyLevel.LOCAL_SHOP
): GenericListCardTileInfo {
    // The leading slot stacks the success percentage, coloured by list position, over a two-line
    // "Success Rate" label; the chevron appears only when the tile is clickable.
    return GenericListCardTileInfo(
        title = fix.fixDescription,
        subtitle = "Estimate: " + estimateForFix(fix, level),
        leading = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = probabilityText(fix),
                    color = colorForIndex(fix, fixes),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "Success\nRate",
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 12.sp
                )
            }
        },
        trailing = {
            if (onClick != null) {
                TrailingChevron()
            }
        },
        onClick = onClick
    )
}

/**
 * Chooses the repair that matches the DIY level and reads its total cost bounds. The result is
 * "low - high", with each bound formatted with omitFractional = true.
 */
fun estimateForFix(fix: Fix, diyLevel: DiyLevel): String {
    val low = when (diyLevel) {
        DiyLevel.DEALER -> fix.dealerRepair.totalCost.low
        DiyLevel.LOCAL_SHOP -> fix.shopRepair.totalCost.low
        DiyLevel.DIY -> fix.diyRepair.totalCost.low
    }
    // Uses the same level-to-repair mapping as low, so both bounds always come from one repair
    // type.
    val high = when (diyLevel) {
        DiyLevel.DEALER -> fix.dealerRepair.totalCost.high
        DiyLevel.LOCAL_SHOP -> fix.shopRepair.totalCost.high
        DiyLevel.DIY -> fix.diyRepair.totalCost.high
    }
    return "${low.format(omitFractional = true)} - ${high.format(omitFractional = true)}"
}

/**
 * A fix with probabilityPercentFixesIssues of 62 yields "62%".
 */
fun probabilityText(fix: Fix) = "${fix.probabilityPercentFixesIssues}%"

// The most likely fix (first in the list) is highlighted
private fun colorForIndex(fix: Fix, fixes: List<Fix>): Color {
    // indexOf compares with equals and returns the first match, so a fix equal to the first
    // element is also green; every other fix is grey.
    return if (fixes.indexOf(fix) == 0) Color(0xFF25AE4E) else Color(0xFF879299)
}

/**
 * Runs until cancelled, repeatedly deriving progress from the time elapsed since startTime and
 * publishing it through the two states.
 */
private suspend fun loadingLoop(startTime: Double, loadingDuration: Long, showAlmostText: MutableState<Boolean>, progress: MutableState<Float>) {
    // Waits before the first update; the same wait repeats between updates.
    delay(Random.nextFloat().toLong() * 450000L + 300L)
    do {
        // Both sides are in seconds. With startTime 1000.0, a current time of 1020 s and a
        // duration of 50, progress is 20 / 50 = 0.4.
        var newProgress = ((System.currentTimeMillis() / 1000.0) - startTime) / loadingDuration
        // Clamped to the range 0.05 to 1: at 1 s elapsed, 0.02 becomes 0.05, so the bar is never
        // empty; at 60 s, 1.2 becomes 1.0.
        if (newProgress > 1) {
            newProgress = 1.0
        } else if (newProgress < .05) {
            newProgress = .05
        }
        // Becomes true only once progress reaches 1 after clamping, that is after the full
        // duration, and it stays true while loading continues.
        showAlmostText.value = newProgress >= 1
        progress.value = newProgress.toFloat()
        delay(Random.nextFloat().toLong() * 450000L + 300L)
    } while (true)
}
