/*
 * Renders the detail screen for one recall. RecallSelected finds the recall by id in a loaded
 * state and wraps it in a scaffold. The top bar is titled with the recall's source, and its back
 * action goes to the activity's back dispatcher. A bottom button calls the supplied callback. The
 * scrollable body holds DetailCard, which shows seven titled fields through DetailListItem, with
 * StandardSpacer between them.
 */
package com.jalrirel.android.recalls.internal.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.recalls.R
import com.jalrirel.android.recalls.RecallAlert

@Composable
private fun DetailCard(recall: RecallAlert.Recall) {
    // The field order is fixed: date, campaign, components, summary, consequence, remedy and
    // notes. A spacer sits between each pair of fields but not after the last.
    GenericCard {
        Column(
            modifier = Modifier
                .padding(Dimensions.LARGE_PADDING)
                .fillMaxWidth(),
        ) {
            DetailListItem(
                titleId = R.string.recalls_list_title_date,
                text = recall.formattedDateString()
            )
            StandardSpacer()
            DetailListItem(
                titleId = R.string.recalls_list_title_campaign,
                text = recall.recallData.campaign
            )
            StandardSpacer()
            DetailListItem(
                titleId = R.string.recalls_list_title_components,
                text = recall.recallData.components
            )
            StandardSpacer()
            DetailListItem(
                titleId = R.string.recalls_list_title_summary,
                text = recall.recallData.summary
            )
            StandardSpacer()
            DetailListItem(
                titleId = R.string.recalls_list_title_consequence,
                text = recall.recallData.consequence
            )
            StandardSpacer()
            DetailListItem(
                titleId = R.string.recalls_list_title_remedy,
                text = recall.recallData.remedy
            )
            StandardSpacer()
            DetailListItem(
                titleId = R.string.recalls_list_title_notes,
                text = recall.recallData.notes
            )
        }
    }
}

@Composable
private fun DetailListItem(
    titleId: Int,
    text: String,
) {
    // The bold heading comes from a string resource id, while the body below shows the recall's
    // text unchanged.
    Text(
        text = stringResource(titleId),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
    Text(
        text = text
    )
}

@Composable
private fun StandardSpacer() {
    Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
}

@Composable
fun RecallSelected(state: RecallsViewModel.State, id: Int?, tracker: RecallsTracker, findDealerButtonPressed: () -> Unit) {
    // If no back-dispatcher owner is provided, this is null and the top bar's back action does
    // nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // In any other state, or with a null id, nothing is drawn.
    if (state is RecallsViewModel.State.RecallsLoaded && id != null) {
        // Keying on Unit fires the tracking call once each time this branch enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) {
            tracker.recallDetailsSeen()
        }
        // first throws if no recall in the loaded list has this id.
        val recallAlert = state.recalls.first { it.id == id }
        val recall = recallAlert.recall
        GenericScaffold(topBar = {
            GenericTopBar(title = recall.recallData.source, {
                onBackPressedDispatcher?.onBackPressed()
            })
        }, bottomBar = {
            GenericBottomBar {
                GenericButton(
                    text = stringResource(R.string.recalls_find_dealership),
                    onClick = findDealerButtonPressed,
                    style = ButtonStyle.Confirmation,
                    modifier = Modifier.padding(Dimensions.STANDARD_PADDING),
                    fontWeight = FontWeight.Bold,
                )
            }
        }) {
            ScrollableColumn {
                DetailCard(recall)
            }
        }
    }
}
