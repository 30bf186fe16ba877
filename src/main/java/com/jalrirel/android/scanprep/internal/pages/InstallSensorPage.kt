/*
 * Shows the sensor installation screen in the add-sensor flow: a top bar with back, a scrollable
 * body, and a bottom Continue button. The body holds an optional progress bar, a card with an
 * embedded YouTube video and a location hint, and two numbered instruction steps. The caller
 * supplies the progress value and two callbacks: one reports that the page was shown, the other
 * moves on to the sensor search.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.ui.text.font.FontWeight
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.VideoOverlay
import com.jalrirel.android.scanprep.R
import com.jalrirel.android.scanprep.internal.ProgressBar

@Composable
internal fun InstallSensorPage(
    onPageViewed: () -> Unit,
    goToSensorSearch: () -> Unit,
    progress: Int? = null,
) {
    // The dispatcher is nullable, so the top-bar back arrow does nothing when no owner is
    // provided. Otherwise it goes through the same back handling as the system back gesture.
    val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Holds the Lifecycle itself rather than its owner, and that Lifecycle is what VideoOverlay
    // receives.
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
    // Keyed on Unit, so onPageViewed fires once each time the page enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        onPageViewed()
    }

    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(id = R.string.add_sensor_activity_title_install_sensor),
                onBackPressed = { backPressedDispatcher?.onBackPressed() },
            )
        },
        bottomBar = {
            GenericBottomBar {
                // Continue calls goToSensorSearch directly, with no check or state change on this
                // page first.
                GenericButton(
                    text = stringResource(id = R.string.continue_button),
                    onClick = goToSensorSearch,
                    style = ButtonStyle.Confirmation,
                    horizontalPadding = Dimensions.STANDARD_PADDING,
                    fontWeight = FontWeight.Medium,
                )
            }
        },
    ) {
        ScrollableColumn {
            // With a null progress no bar is drawn and the content starts at the video card; any
            // non-null Int is passed to ProgressBar unchanged.
            progress?.let { ProgressBar((it)) }
            GenericCard {
                VideoOverlay(
                    youtubeVideoId = FIND_YOUR_PORT_VIDEO_ID,
                    lifecycle = lifecycleOwner,
                )

                Text(
                    text = stringResource(id = R.string.sensor_obd_location),
                    modifier = Modifier.padding(Dimensions.LARGE_PADDING),
                    textAlign = TextAlign.Center
                )
            }

            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

            // Each tile's title is the step_number string formatted with 1 or 2, and its leading
            // and trailing slots are empty lambdas, so only text is shown.
            GenericListCard(
                tileInfoList = listOf(
                    GenericListCardTileInfo(
                        title = stringResource(id = R.string.step_number, 1),
                        subtitle = stringResource(id = R.string.install_in_vehicle_instructions_text),
                        leading = { },
                        trailing = { }
                    ),
                    GenericListCardTileInfo(
                        title = stringResource(id = R.string.step_number, 2),
                        subtitle = stringResource(id = R.string.install_in_vehicle_instructions_text2),
                        leading = { },
                        trailing = { }
                    )
                )
            )
        }
    }
}

/**
 * YouTube video ID that VideoOverlay plays inside the first card.
 */
private const val FIND_YOUR_PORT_VIDEO_ID = "BeZd4gBuL28"
