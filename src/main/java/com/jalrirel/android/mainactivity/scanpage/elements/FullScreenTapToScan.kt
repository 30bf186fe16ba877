/*
 * Shows a full-screen scan overlay while the pull state reports pulling and the full-screen scan
 * option is on. The overlay stacks a cancel button, the shared tap-to-scan card, the scan status
 * card and an auto-advancing benefits carousel in a single column. The same PullState drives the
 * overlay's visibility, its background colour and both cards. The caller's callbacks are passed
 * straight through to the button and the cards.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.DisableSystemFontScaling
import com.jalrirel.android.componentlibrary.FIXDTheme
import com.jalrirel.android.componentlibrary.fadingEdge
import com.jalrirel.android.componentlibrary.useFullScreenScan
import com.jalrirel.android.mainactivity.mainpull.PullState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Non-interactive strip of benefit pages that moves only under its own timer, since user scrolling
 * is disabled.
 */
@Composable
private fun FixdBenefitsCarousel() {
    // Int.MAX_VALUE pages, so the auto-advancing carousel never reaches an end; each page shows
    // the benefit at its index modulo the number of benefits.
    fun getMaxPageCount() = Int.MAX_VALUE
    val pagerState = rememberPagerState { getMaxPageCount() }
    // Screen height in dp drives both sizes below; for an 800 dp screen the pager is 160 dp tall
    // and each page is about 44.4 dp wide (800 / 6 / 3).
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    // Advances the carousel one second after every page change.
    LaunchedEffect(key1 = pagerState.currentPage) {
        // The effect is keyed on currentPage, so each page change cancels the pending coroutine
        // and starts a new one; a scroll that changes currentPage therefore schedules the next
        // advance.
        launch {
            delay(1000)
            // The target is the next page shifted by half a page, animated over 500 ms with an
            // ease-out-slow-in curve.
            pagerState.animateScrollToPage(pagerState.currentPage + 1, pageOffsetFraction = 0.5f, animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing))
        }
    }
    DisableSystemFontScaling {
        // Four pages beyond each side of the viewport stay composed so that pages sliding in are
        // already laid out. The fading brush runs top to bottom, because an infinite end
        // coordinate resolves to the drawn height. It is transparent at both edges and opaque
        // background between 40% and 70%.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .height(height = (screenHeight / 5).dp)
                .fillMaxWidth()
                .fadingEdge(brush = Brush.linearGradient(colorStops = *arrayOf(0f to Color.Transparent, 0.4f to MaterialTheme.colorScheme.background, 0.7f to MaterialTheme.colorScheme.background, 1f to Color.Transparent), start = Offset.Zero, end = Offset(0f, Float.POSITIVE_INFINITY))),
            contentPadding = PaddingValues(horizontal = Dimensions.STANDARD_PADDING),
            pageSize = PageSize.Fixed((screenHeight / 6 / 3).dp),
            beyondViewportPageCount = 4,
            pageSpacing = Dimensions.STANDARD_PADDING,
            userScrollEnabled = false,
        ) { page ->
            FullScreenBenefitPage(page)
        }
    }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.FullScreenTapToScan(
    pullState: PullState,
    tapToScanRunWithPossibleUpsell: () -> Unit,
    launchSupport: () -> Unit,
    cancelScan: () -> Unit,
    userId: Int,
) {
    FIXDTheme {
        // AnimatedVisibility keeps its content composed during the exit animation, so the children
        // below still run after pulling stops.
        AnimatedVisibility(
            visible = pullState.isPulling() && useFullScreenScan(),
            modifier = Modifier.fillMaxSize(),
        ) {
            // While the overlay is entering, this is the background colour. Once pulling stops,
            // the colour fades to transparent alongside the exit animation.
            val scaffoldColor by animateColorAsState(
                targetValue = when (pullState.isPulling()) {
                    true -> MaterialTheme.colorScheme.background
                    false -> Color.Transparent
                },
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(scaffoldColor, shape = RectangleShape)
                    .padding(horizontal = Dimensions.STANDARD_PADDING),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Zero-height spacer whose status-bar padding pushes the cancel button below the
                // system status bar.
                Spacer(modifier = Modifier.statusBarsPadding())
                // Aligned to the column's end, so the 40 dp black circle sits at the top right,
                // whatever the horizontal centring of the other children.
                IconButton(
                    onClick = cancelScan,
                    modifier = Modifier
                        .padding(Dimensions.STANDARD_PADDING)
                        .size(40.dp)
                        .align(Alignment.End)
                        .background(Color.Black, shape = CircleShape),
                ) {
                    Text(
                        text = "Cancel Scan",
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 14.sp,
                    )
                }
                // This weight and the two that follow split leftover height 2:2:1; with 500 dp
                // free that is 200 dp above the cards, 200 dp below them and 100 dp under the
                // carousel.
                Spacer(modifier = Modifier.weight(2f))
                TapToScanCard(
                    state = pullState,
                    tapToScanRunWithPossibleUpsell = tapToScanRunWithPossibleUpsell,
                    modifier = Modifier.sharedElement(
                        rememberSharedContentState(key = "tapToScanCard"),
                        this@AnimatedVisibility,
                    ),
                )
                Spacer(
                    modifier = Modifier
                        .height(Dimensions.STANDARD_PADDING)
                )
                // The caller's launchSupport becomes the status card's route to app support.
                ScanStatusCard(
                    state = pullState,
                    goToAppSupport = launchSupport,
                    userId = userId,
                )
                Spacer(modifier = Modifier.weight(2f))
                FixdBenefitsCarousel()
                Spacer(modifier = Modifier.weight(1f))
                // Reserves the navigation bar height so the last content clears the system
                // navigation bar.
                Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
            }
        }
    }
}
