package com.jalrirel.android.manualdiagnostics.internal.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.manualdiagnostics.R
import com.jalrirel.android.diagnosticflowchart.internal.data.Answer

import androidx.compose.material.Text

/**
 * Shows the result text of the answer that ended the flowchart (the last one given). last() throws
 * NoSuchElementException when allAnswers is empty, so callers must pass at least one answer.
 */
@Composable
internal fun ResolutionView(allAnswers: List<Answer>) {
    GenericListCard(
        title = stringResource(id = R.string.potential_cause)) {
        GenericCard(modifier = Modifier.fillMaxWidth()) {
            Box(
                modifier = Modifier
                    .padding(Dimensions.LARGE_PADDING)
            ) {
                // Bold 18sp makes this result text stand out under the card title.
                Text(
                    text = allAnswers.last().requireResultAnswerString(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
