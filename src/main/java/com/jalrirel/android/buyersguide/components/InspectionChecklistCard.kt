/*
 * Shows a tappable card that summarizes inspection progress. The subtitle gives completed sections
 * out of all SectionsEnum entries, and a circular indicator animates toward the completion
 * percentage. State comes from an InspectionViewModel resolved through Kodein and collected as
 * Compose state, so the card recomposes when the view model's state changes. Taps are handed to
 * goToChecklist.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.kodein.di.compose.localDI
import org.kodein.di.instance

import com.jalrirel.android.buyersguide.InspectionViewModel
import com.jalrirel.android.buyersguide.R
import com.jalrirel.android.buyersguide.SectionsEnum
import com.jalrirel.android.buyersguide.completedSectionsCount
import com.jalrirel.android.buyersguide.completionPercentage
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem

@Composable
internal fun InspectionChecklistCard(modifier: Modifier = Modifier, goToChecklist: () -> Unit) {
    // Previews get an empty state instead of resolving the view model
    val state = if (LocalInspectionMode.current) {
        // In preview mode an empty map builds the State directly, so the preview renders without a
        // DI container.
        InspectionViewModel.State(emptyMap())
    } else {
        // The property delegate resolves the view model from the DI container provided to the
        // composition.
        val viewmodel: InspectionViewModel by localDI().instance()
        // collectAsState subscribes to the view model's state for as long as the card stays in
        // composition.
        viewmodel.state.collectAsState().value
    }

    GenericCard(modifier = modifier, onClick = goToChecklist) {
        // With 3 sections completed, the subtitle reads "3/8" followed by the areas_reviewed text.
        // The total comes from SectionsEnum.entries, which currently has 8 entries.
        GenericListItem(
            item = GenericListCardTileInfo(
                title = stringResource(R.string.inspection_checklist_title),
                subtitle = "${state.completedSectionsCount()}/${SectionsEnum.entries.size} ${stringResource(R.string.areas_reviewed)}",
                leading = {
                    val progress by animateFloatAsState(targetValue = state.completionPercentage())
                    CircularProgressIndicator(
                        progress = { progress },
                        modifier = Modifier.size(40.dp),
                        trackColor = MaterialTheme.colorScheme.background,
                        gapSize = 0.dp,
                    )
                },
                trailing = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                    )
                },
            ),
        )
    }
}
