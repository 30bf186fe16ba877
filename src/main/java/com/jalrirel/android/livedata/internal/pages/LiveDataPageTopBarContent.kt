/*
 * Builds the live data page's top bar. Back navigation goes through the optional dispatcher, and
 * the action icons and overflow menu depend on whether the view-model state is Streaming. The star
 * icon compares the streamed gauges with favoriteGaugesSets, then either removes the matching set
 * or writes the gauges into addFavoriteGaugeSetDialog. The overflow items toggle fullScreen, flip
 * orientation through setOrientation or call goToFavorites, and the menu is empty for any
 * non-Streaming state.
 */
package com.jalrirel.android.livedata.internal.pages

import android.content.pm.ActivityInfo
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Fullscreen
import androidx.compose.material.icons.rounded.ScreenRotation
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.PopupMenuItem
import com.jalrirel.android.componentlibrary.TopBarActionIconButton
import com.jalrirel.android.livedata.R
import com.jalrirel.android.livedata.internal.FavoriteGaugesSet
import com.jalrirel.android.livedata.internal.Gauge
import com.jalrirel.android.livedata.internal.LiveDataViewModel

/**
 * The orientation value is fixed at construction, and the rotate item compares against it. Taps
 * only keep alternating if a new instance is built with the updated value.
 */
internal class LiveDataPageTopBarContent(
    private val onBackPressedDispatcher: OnBackPressedDispatcher?,
    private val state: LiveDataViewModel.State,
    private val goToGaugeList: () -> (Unit),
    private val orientation: Int,
    private val setOrientation: (Int) -> (Unit),
    private val goToFavorites: () -> (Unit),
    private val removeFavoriteGauge: (FavoriteGaugesSet) -> (Unit),
    private val favoriteGaugesSets: MutableState<List<FavoriteGaugesSet>>,
    private val addFavoriteGaugeSetDialog: MutableState<List<Gauge>?>,
    private val fullScreen: MutableState<Boolean>,
) : @Composable() AnimatedVisibilityScope.() -> Unit {

    /**
     * The AnimatedVisibilityScope argument is never read; the bar depends only on constructor
     * values.
     */
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        GenericTopBar(
            title = stringResource(R.string.live_data_title),
            onNavigationClick = {
                onBackPressedDispatcher?.onBackPressed()
            },
            actions = listOfNotNull(
                (state as? LiveDataViewModel.State.Streaming)?.let {
                    // Gauges keep stream order. The lookup below uses list equality, so a favorite
                    // set matches only when it holds equal gauges in the same order.
                    val gauges = it.streamedResponses.map { it.gauge }
                    val favoriteSet =
                        favoriteGaugesSets.value.find { it.gauges == gauges }
                    // A matching set produces a filled star that removes that set. Otherwise an
                    // outlined star stores the current gauges in addFavoriteGaugeSetDialog.
                    val actionIconButton = favoriteSet?.let {
                        TopBarActionIconButton(
                            onClick = { removeFavoriteGauge(it) },
                            iconPainter = Icons.Rounded.Star,
                            tint = Color(0xFF25AE4E)
                        )
                    } ?: TopBarActionIconButton(
                        onClick = { addFavoriteGaugeSetDialog.value = gauges },
                        iconPainter = Icons.Rounded.StarBorder,
                        tint = Color(0xFF25AE4E)
                    )
                    // With no streamed gauges the star becomes null, and listOfNotNull drops it.
                    // For example, a Streaming state with zero responses shows only the edit icon.
                    if (gauges.isEmpty()) null
                    else actionIconButton
                },
                state.let {
                    // The edit icon appears for every Streaming state, even one with no gauges,
                    // and opens the gauge list.
                    when (it) {
                        is LiveDataViewModel.State.Streaming -> {
                            TopBarActionIconButton(
                                onClick = goToGaugeList,
                                iconPainter = Icons.Rounded.Edit
                            )
                        }
                        else -> null
                    }
                }
            ),
            overflowMenuItems = listOf(
                PopupMenuItem(
                    text = stringResource(R.string.full_screen),
                    onClick = { fullScreen.value = !fullScreen.value },
                    icon = Icons.Rounded.Fullscreen
                ),
                PopupMenuItem(
                    text = stringResource(R.string.rotate_screen),
                    onClick = {
                        setOrientation(if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            // Only an exact SCREEN_ORIENTATION_PORTRAIT leads to landscape. Any
                            // other value, such as a sensor or unspecified orientation, switches
                            // to portrait.
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        } else {
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        })
                    },
                    icon = Icons.Rounded.ScreenRotation
                ),
                PopupMenuItem(
                    text = stringResource(R.string.view_favorites),
                    onClick = goToFavorites,
                    icon = Icons.Rounded.StarBorder
                )
            ).takeIf { state is LiveDataViewModel.State.Streaming }.orEmpty()
        )
    }

}
