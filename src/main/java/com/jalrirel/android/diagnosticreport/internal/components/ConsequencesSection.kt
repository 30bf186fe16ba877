/*
 * Shows an issue's consequences as a bulleted list inside a titled card with a large gap above it,
 * and shows nothing when the issue has no consequences.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.UnorderedList
import com.jalrirel.android.diagnosticreport.R
import com.jalrirel.android.pulleventapi.PullEventRepository

@Composable
internal fun ConsequencesSection(issue: PullEventRepository.PullEvent.Issue) {
    // An empty list also skips the spacer, so no stray gap is left between neighbouring sections.
    if (issue.consequences.isNotEmpty()) {
        Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

        GenericListCard(stringResource(R.string.consequences)) {
            GenericCard {
                // The full-width padded box gives the list its inner margin inside the plain card.
                Box(modifier = Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING)) {
                    UnorderedList(issue.consequences)
                }
            }
        }
    }
}
