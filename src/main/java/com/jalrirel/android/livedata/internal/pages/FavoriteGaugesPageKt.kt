/*
 * Shows the user's saved favorite gauge sets as cards and hands the gauges of a tapped set back to
 * the caller. The sets come from a FavoriteGaugesStore resolved through Kodein, or from fixed
 * sample sets when rendered in inspection mode. Each card previews up to three rows of the set's
 * gauges above a green "view this dashboard" banner. Tapping a card calls reportGauges and then
 * triggers a back press, so the caller gets the gauges before this page is left. With no saved
 * sets, a single message card is shown instead.
 */
package com.jalrirel.android.livedata.internal.pages

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowOutward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import com.jalrirel.android.livedata.R
import com.jalrirel.android.livedata.internal.FavoriteGaugesSet
import com.jalrirel.android.livedata.internal.FavoriteGaugesStore
import com.jalrirel.android.livedata.internal.Gauge
import com.jalrirel.android.livedata.internal.Gauge.Companion.toGaugeDisplayName
import com.jalrirel.android.livedata.internal.ModeOnePid
import com.jalrirel.android.livedata.internal.icon
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Draws the favorites page; reportGauges receives the full gauge list of whichever set the user
 * taps, not just the previewed rows.
 */
@Composable
fun FavoriteGaugesPage(
    reportGauges: (List<Gauge>) -> Unit
) {

    // Nullable because there may be no dispatcher owner in the composition; in that case both the
    // top bar back action and the post-selection back press do nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Sample data is shown in inspection mode instead of the stored favorites
    val favoriteGauges = if (LocalInspectionMode.current) {
        listOf(
            FavoriteGaugesSet(
                name = "Favorite 1",
                gauges = listOf(
                    Gauge(
                        pid = ModeOnePid.CALCULATED_ENGINE_LOAD,
                        displayType = Gauge.DisplayType.RADIAL,
                        unit = ModeOnePid.CALCULATED_ENGINE_LOAD.unitReturned
                    ),
                    Gauge(
                        pid = ModeOnePid.HYBRID_BATTERY_PACK_REMAINING_LIFE,
                        displayType = Gauge.DisplayType.RADIAL,
                        unit = ModeOnePid.HYBRID_BATTERY_PACK_REMAINING_LIFE.unitReturned,
                    ),
                )
            ),
            FavoriteGaugesSet(
                name = "Favorite 2",
                gauges = listOf(
                    Gauge(
                        pid = ModeOnePid.CALCULATED_ENGINE_LOAD,
                        displayType = Gauge.DisplayType.RADIAL,
                        unit = ModeOnePid.CALCULATED_ENGINE_LOAD.unitReturned,
                    ),
                    Gauge(
                        pid = ModeOnePid.HYBRID_BATTERY_PACK_REMAINING_LIFE,
                        displayType = Gauge.DisplayType.RADIAL,
                        unit = ModeOnePid.HYBRID_BATTERY_PACK_REMAINING_LIFE.unitReturned,
                    ),
                    Gauge(
                        pid = ModeOnePid.HYBRID_BATTERY_PACK_REMAINING_LIFE,
                        displayType = Gauge.DisplayType.RADIAL,
                        unit = ModeOnePid.HYBRID_BATTERY_PACK_REMAINING_LIFE.unitReturned
                    )
                )
            )
        )
    } else {
        // The property delegate resolves the store from the local DI container only when it is
        // read on the next line.
        val favoriteGaugesStore: FavoriteGaugesStore by localDI().instance()
        // The store is read directly during composition and is not wrapped in remember, so each
        // recomposition calls getFavoriteGaugesSets again.
        favoriteGaugesStore.getFavoriteGaugesSets()
    }

    GenericScaffold(
        topBar = {
            GenericTopBar(stringResource(id = R.string.favorites), {
                // Back navigation is delegated to the dispatcher so any registered back callbacks
                // run as with a system back press.
                onBackPressedDispatcher?.onBackPressed()
            })
        }
    ) {
        ScrollableColumn {
            // An empty list shows a single message card in place of any set cards.
            if (favoriteGauges.isEmpty()) {
                GenericCard {
                    Text(
                        text = stringResource(id = R.string.no_favorite_dashboards),
                        color = Color.White
                    )
                }
            } else {
                // The index is used only to decide whether a spacer follows this card.
                favoriteGauges.forEachIndexed { index, favoriteGaugesSet ->
                    GenericListCard(favoriteGaugesSet.name) {
                        // The order matters: reportGauges runs before the back press, so the
                        // caller has the selected gauges by the time this page is popped.
                        GenericCard(
                            onClick = {
                                reportGauges(favoriteGaugesSet.gauges)
                                onBackPressedDispatcher?.onBackPressed()
                            }
                        ) {
                            // The gauge preview rows and the banner stack inside one clickable
                            // card, so a tap anywhere on them selects the set.
                            Column {
                                // At most three rows: the third becomes a "more" row when there are more than three gauges
                                favoriteGaugesSet.gauges.take(3).forEachIndexed { gaugeIndex, gauge ->
                                    if (gaugeIndex >= 2 && favoriteGaugesSet.gauges.size - 2 != 1) {
                                        // Reached only for the third row when the set has more
                                        // than three gauges. The count is size - 2 because this
                                        // row stands in for every gauge from the third onward. For
                                        // example, 5 gauges show gauge one, gauge two, then a
                                        // "more" row with 3. The empty 40dp box matches the icon
                                        // width so the text lines up with the other rows.
                                        GenericListItem(
                                            GenericListCardTileInfo(
                                                stringResource(
                                                    R.string.more_gauges, favoriteGaugesSet.gauges.size - 2
                                                ),
                                                leading = {
                                                    Box(modifier = Modifier.size(40.dp))
                                                },
                                                trailing = {}
                                            )
                                        )
                                    } else {
                                        // Used for the first two rows, and for the third row only
                                        // when the set has exactly three gauges, so that gauge is
                                        // shown itself rather than as "1 more".
                                        GenericListItem(
                                            GenericListCardTileInfo(
                                                gauge.toGaugeDisplayName(),
                                                leading = {
                                                    Icon(
                                                        imageVector = gauge.displayType.icon(),
                                                        contentDescription = null,
                                                        modifier = Modifier.size(40.dp),
                                                        tint = Color(0xFF25AE4E),
                                                    )
                                                },
                                                trailing = {}
                                            )
                                        )
                                    }
                                    // Compared with the full list's lastIndex, not the three taken
                                    // rows. A set of 5 therefore still gets a divider under its
                                    // "more" row, while a set of 3 gets none under its last row.
                                    if (gaugeIndex < favoriteGaugesSet.gauges.lastIndex) {
                                        GenericHorizontalDivider()
                                    }
                                }
                                // The banner is drawn below the preview rows on every card, using
                                // the same green as the gauge icons.
                                Box(
                                    modifier = Modifier
                                        .background(Color(0xFF25AE4E))
                                ) {
                                    // SpaceBetween pushes the label to the start and the arrow
                                    // icon to the end of the full-width row.
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                start = Dimensions.LARGE_PADDING,
                                                top = Dimensions.SMALL_PADDING,
                                                end = Dimensions.STANDARD_PADDING,
                                                bottom = Dimensions.SMALL_PADDING
                                            ),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // The label and the arrow icon are decorative parts of the
                                        // clickable card, so the icon carries no content
                                        // description.
                                        Text(
                                            text = stringResource(id = R.string.view_this_dashboard),
                                            color = Color.White,
                                            fontWeight = FontWeight.SemiBold
                                        )
                                        Icon(
                                            imageVector = Icons.Rounded.ArrowOutward,
                                            contentDescription = null,
                                            tint = Color.White
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Spacing is added only between cards, never after the last one.
                    if (index < favoriteGauges.lastIndex) {
                        Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
                    }
                }
            }
        }
    }
}
