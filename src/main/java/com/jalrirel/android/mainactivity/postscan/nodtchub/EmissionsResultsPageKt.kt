/*
 * Renders the emissions test results of one selected pull event as a scrollable list card under a
 * top bar with a back action. Each result becomes a tile. Its title is the test's localized name,
 * and its right side shows the outcome icon inside a filled circle, both taken from the mapping
 * extensions on the emissions types.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub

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
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent

@Composable
fun EmissionsResultsPage(
    backPressed: () -> Unit,
    selectedPullEvent: PullEvent,
) {
    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = "Emissions Results",
                backPressed = backPressed,
            )
        },
        content = {
            ScrollableColumn {
                // When emissionsTestResults is null the safe calls pass null as tiles rather than
                // an empty list. failureIcon is an empty lambda, so the outcome appears only
                // through rightHandSide.
                GenericListCard(
                    tiles =
                        selectedPullEvent.emissionsTestResults?.map { emrt ->
                            GenericListCardTileInfo(
                                title = stringResource(emrt.test.toEmissionsTestTitle()),
                                failureIcon = {},
                                rightHandSide = {
                                    Icon(
                                        imageVector = emrt.outcome.toEmissionsResultIcon(),
                                        contentDescription = null,
                                        modifier =
                                            Modifier
                                                .background(emrt.outcome.toEmissionsResultColor(), CircleShape)
                                                .size(35.dp)
                                                .padding(5.dp),
                                        tint = Color.White,
                                    )
                                },
                            )
                        }?.toList(),
                )
            }
        },
    )
}
