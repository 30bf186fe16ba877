/*
 * Renders a titled list card holding a fixed bulleted list of four string resources about what the
 * mechanics help with. It takes no input and keeps no state.
 */
package com.jalrirel.android.repairtools.mechanichotline.internal.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.UnorderedList
import com.jalrirel.android.repairtools.R

@Composable
fun MechanicHotlineHelpList() {
    // The bullets appear in the order of the list below.
    GenericListCard(
        title = stringResource(R.string.our_mechanics_can_help_with),
        premiumView = {
            UnorderedList(
                stringList = listOf(
                    stringResource(R.string.repair_advice_for_any_makemodelyear_and_equipment),
                    stringResource(R.string.suggestions_on_your_next_steps),
                    stringResource(R.string.talk_you_through_diy_repairs),
                    stringResource(R.string.help_with_complex_repairs)
                )
            )
        }
    )
}
