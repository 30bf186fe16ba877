/*
 * Shows the first page of sensor preparation. It is a scaffold with a top bar that has a back
 * action, an optional progress bar, a card listing what the user needs, and two ways forward. The
 * Continue button in the bottom bar calls goToInstallSensor, and the text button under the card
 * calls goToVehicleCreation. onPageViewed fires once when the page enters composition, not on
 * every recomposition.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.ui.text.font.FontWeight
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.scanprep.R
import com.jalrirel.android.scanprep.internal.ProgressBar

@Composable
internal fun GettingStartedPage(
    goToInstallSensor: () -> Unit,
    goToVehicleCreation: () -> Unit,
    onPageViewed: () -> Unit,
    progress: Int? = null,
) {
    // The dispatcher is null when no owner is provided in the composition. In that case the top
    // bar's back action does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Keying the effect on Unit makes it run once per entry into composition. It runs again only
    // if the page leaves composition and re-enters.
    LaunchedEffect(Unit) {
        onPageViewed()
    }

    // The bottom-bar Continue button uses the confirmation style and is the main way forward. The
    // list tiles below are plain text, with empty leading and trailing slots.
    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(id = R.string.sensor_prep_getting_started),
                onBackPressed = { onBackPressedDispatcher?.onBackPressed() }
            )
        },
        bottomBar = {
            GenericBottomBar(
                content = {
                    GenericButton(
                        text = stringResource(id = R.string.continue_button),
                        horizontalPadding = Dimensions.STANDARD_PADDING,
                        fontWeight = FontWeight.Medium,
                        onClick = goToInstallSensor,
                        style = ButtonStyle.Confirmation,
                    )
                }
            )
        },
        content = {
            ScrollableColumn(
                content = {
                    if (progress != null) {
                        // The progress bar appears only when a value is passed, and the default
                        // null hides it.
                        ProgressBar(progress)
                    }
                    GenericListCard(
                        title = stringResource(R.string.sensor_prep_what_you_need),
                        tileInfoList = listOf(
                            GenericListCardTileInfo(
                                title = stringResource(id = R.string.sensor_prep_sensor),
                                leading = {},
                                trailing = {},
                            ),
                            GenericListCardTileInfo(
                                title = stringResource(id = R.string.sensor_prep_car),
                                leading = {},
                                trailing = {},
                            ),
                            GenericListCardTileInfo(
                                title = stringResource(id = R.string.sensor_prep_bluetooth),
                                leading = {},
                                trailing = {},
                            ),
                        )
                    )
                    TextButton(
                        onClick = goToVehicleCreation,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // A click anywhere across the full-width button goes to vehicle creation,
                        // skipping the install step that Continue leads to.
                        GettingStartedNoSensorLink()
                    }
                }
            )
        }
    )
}
