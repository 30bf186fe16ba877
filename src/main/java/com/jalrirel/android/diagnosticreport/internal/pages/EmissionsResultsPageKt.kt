/*
 * Shows one selected pull event's emissions test results as a single list card under a top bar
 * whose back action calls backPressed. Each result becomes a tile with its test's title string, an
 * empty leading slot and a trailing round badge. The badge's icon and background color both come
 * from the result's outcome.
 */
package com.jalrirel.android.diagnosticreport.internal.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.diagnosticreport.R
import com.jalrirel.android.diagnosticreport.internal.components.toEmissionsResultColor
import com.jalrirel.android.diagnosticreport.internal.components.toEmissionsResultIcon
import com.jalrirel.android.diagnosticreport.internal.components.toEmissionsTestTitle
import com.jalrirel.android.pulleventapi.PullEventRepository

@Composable
internal fun EmissionsResultsPage(
    backPressed: () -> Unit,
    selectedPullEvent: PullEventRepository.PullEvent,
) {
    GenericScaffold(
        topBar = {
            GenericTopBar(
                stringResource(R.string.emissions_results),
                backPressed,
            )
        },
    ) {
        ScrollableColumn {
            // A null emissionsTestResults leaves tiles null, and an empty list gives an empty tile
            // list.
            val tiles = selectedPullEvent.emissionsTestResults?.map {
                // In the trailing badge, background comes before size and padding, so the circle
                // fills the full 35dp and the white icon is inset 5dp on each side, leaving 25dp
                // for the glyph.
                GenericListCardTileInfo(
                    title = stringResource(it.test.toEmissionsTestTitle()),
                    leading = ComposableSingletons.emptyTileContent,
                    trailing = {
                        Icon(
                            imageVector = it.outcome.toEmissionsResultIcon(),
                            contentDescription = null,
                            modifier = Modifier
                                .background(it.outcome.toEmissionsResultColor(), CircleShape)
                                .size(35.dp)
                                .padding(5.dp),
                            tint = Color.White,
                        )
                    },
                )
            }
            // toList() copies the mapped list, and the safe call passes null straight through to
            // the card.
            GenericListCard(tileInfoList = tiles?.toList())
        }
    }
}
