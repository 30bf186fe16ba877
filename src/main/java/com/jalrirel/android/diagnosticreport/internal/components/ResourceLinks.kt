/*
 * Renders a card of repair resources for one diagnostic issue: a tappable row for each of the
 * issue's resource links, followed by either an embedded video or a search row. Each link row
 * passes its URL to the caller-supplied browserLauncher. The issue's primary video decides which
 * of the last two appears. The search row builds a YouTube results URL from the selected vehicle's
 * display name and the issue code. Outside preview mode, that vehicle is looked up by vehicleId in
 * a picker view model obtained through Kodein DI.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.VideoOverlay
import com.jalrirel.android.diagnosticreport.R
import com.jalrirel.android.extensions.youTubeVideoId
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel
import com.jalrirel.android.vehicle.displayName
import org.kodein.di.compose.localDI
import org.kodein.di.instance
import java.net.URLEncoder

@Composable
internal fun ResourceLinks(
    issue: PullEventRepository.PullEvent.Issue,
    browserLauncher: (url: String) -> Unit,
    vehicleId: Int,
) {
    // The selected vehicle is only looked up outside of previews
    val vehicle =
        if (!LocalInspectionMode.current) {
            // The view model is taken from the DI container reachable from the current
            // composition, through a delegated property.
            val vehiclePickerViewModel: VehiclePickerViewModel by localDI().instance()
            // Collecting the state as Compose state makes the card recompose when the picker's
            // vehicle list changes, so the vehicle lookup below is redone.
            val vehicleState by vehiclePickerViewModel.state.collectAsState()
            // The vehicle is null when hasVehicles() gives null or when no vehicle has this
            // vehicleId; in either case tapping the search row does nothing.
            vehicleState.hasVehicles()?.firstOrNull { it.vehicleId == vehicleId }
        } else {
            null
        }

    // This is null when the issue has no primary video or no YouTube id is derived from it, and
    // that null is what switches the card to the search row.
    val videoId = issue.primaryVideo?.youTubeVideoId
    GenericListCard(
        title = stringResource(R.string.resources_for_this_issue),
    ) {
        GenericCard {
            issue.resourceLinks.forEachIndexed { index, resourceLink ->
                GenericListItem(
                    item =
                        GenericListCardTileInfo(
                            title = resourceLink.title,
                            subtitle = stringResource(R.string.in_depth_article_about_this_code),
                            leading = {
                                Icon(Icons.Filled.Info, contentDescription = null)
                            },
                            trailing = {
                                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                            },
                            onClick = {
                                browserLauncher(resourceLink.url.toString())
                            },
                        ),
                )
                // Dividers go only between link rows: with three links, rows 0 and 1 get one and
                // row 2 does not, and an empty list draws no rows or dividers.
                if (index < issue.resourceLinks.lastIndex) {
                    GenericHorizontalDivider(thickness = 1.dp)
                }
            }
            // The search row and the video are alternatives, so exactly one of them follows the
            // links.
            if (videoId == null) {
                GenericListItem(
                    item =
                        GenericListCardTileInfo(
                            title = stringResource(R.string.find_helpful_content),
                            subtitle = stringResource(R.string.search_for_content_to_assist_your_repair),
                            leading = {
                                Icon(Icons.Filled.Search, contentDescription = null)
                            },
                            trailing = {
                                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                            },
                            onClick = {
                                if (vehicle != null) {
                                    // Spaces become '+' in the query, e.g. "Make Model P0420"
                                    // becomes "Make+Model+P0420"; other reserved characters are
                                    // percent-encoded.
                                    val searchTerm =
                                        URLEncoder.encode(
                                            "${vehicle.displayName()} ${issue.code}",
                                            "UTF-8",
                                        )
                                    // The term is already encoded, so it is appended as is, for
                                    // example giving search_query=Make+Model+P0420.
                                    browserLauncher("https://www.youtube.com/results?search_query=$searchTerm")
                                }
                            },
                        ),
                )
                GenericHorizontalDivider(thickness = 1.dp)
            }

            // The player is drawn only when a video id exists and is handed the lifecycle of the
            // current lifecycle owner.
            videoId?.let {
                VideoOverlay(youtubeVideoId = it, lifecycle = LocalLifecycleOwner.current.lifecycle)
            }
        }
    }
}
