/*
 * Renders the maintenance timeline section as a header whose title comes from a string resource, a
 * small spacer, then a next-service-interval card driven by timeline state. In preview mode the
 * state is fixed to Loading. Otherwise the view model and mileage formatter come from the Kodein
 * DI container, and the view model's state flow is collected so the card recomposes on each
 * emission.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.buyersguide.R
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCardHeader
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.timelinepage.NextServiceIntervalCard
import com.jalrirel.android.timelinepage.NextServiceIntervalCardMode
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun UpcomingMaintenanceCard(modifier: Modifier = Modifier) {
    // Reading this composition local picks the branch, so previews render without needing a DI
    // container.
    val isPreview = previewMode.current
    val state: TimelineViewModel.State
    // Built for both branches but not handed to the interval card
    val formatMileage: (Int) -> String
    if (isPreview) {
        state = TimelineViewModel.State.Loading
        formatMileage = { "100,000 Miles" }
    } else {
        val di = localDI()
        // The `by di.instance()` delegate resolves the binding lazily from the DI scope provided
        // to the composition.
        val viewmodel: TimelineViewModel by di.instance()
        val mileageFormatter: MileageFormatter by di.instance()
        // collectAsState subscribes to the flow and triggers recomposition whenever a new state
        // value arrives.
        val collectedState by viewmodel.state.collectAsState()
        state = collectedState
        formatMileage = { miles ->
            mileageFormatter.format(miles, MileageFormatter.Unit.MILES, MileageFormatter.Format.FORMAL)
        }
    }

    GenericCardHeader(stringResource(R.string.maintenance_timeline), modifier)

    Spacer(Modifier.height(Dimensions.SMALL_PADDING))
    // The caller's modifier goes to both the header and this card, and BUYERS_GUIDE selects the
    // card's mode.
    NextServiceIntervalCard(modifier, state, NextServiceIntervalCardMode.BUYERS_GUIDE)
}
