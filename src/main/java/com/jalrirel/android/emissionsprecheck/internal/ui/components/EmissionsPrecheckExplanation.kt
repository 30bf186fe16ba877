/*
 * Shows a titled card explaining emissions, but only when the precheck view model's state is
 * AwaitingUserAction; any other state composes nothing here, so the section takes no space.
 */
package com.jalrirel.android.emissionsprecheck.internal.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.emissionsprecheck.R
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel
import androidx.compose.material3.Text

@Composable
fun EmissionsPrecheckExplanation(state: EmissionsPrecheckViewModel.State) {
    // Only shown while the app waits for the user to start the precheck
    if (state is EmissionsPrecheckViewModel.State.AwaitingUserAction) {
        Column {
            // The Column puts this spacer above the card, leaving a large gap between the card and
            // whatever the parent places before this section.
            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
            // The explanation text goes in the card's headerLeading slot, below the localized
            // title.
            GenericListCard(
                title = stringResource(R.string.what_is_emissions),
                headerLeading = {
                    GenericCard {
                        // The text fills the card's width inside large padding, and its 18.sp size
                        // still scales with the user's font-size setting.
                        Text(
                            modifier = Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING),
                            text = stringResource(R.string.what_is_emissions_copy),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            )
                    }
                })
        }
    }
}
