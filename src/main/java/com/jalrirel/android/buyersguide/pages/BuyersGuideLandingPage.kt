/*
 * Builds the buyer's guide screen: a scaffold with a dark top bar over a lazily composed vertical
 * list of cards, separated by fixed-height spacers. The page holds no state of its own. Each
 * navigation or edit action is a callback passed in by the caller and forwarded to the card or bar
 * that triggers it. updateMileage goes to both the header buttons and the vehicle value card, so
 * both lead to the same action.
 */
package com.jalrirel.android.buyersguide.pages

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.buyersguide.R
import com.jalrirel.android.buyersguide.components.BuyersGuideHeaderButtons
import com.jalrirel.android.buyersguide.components.InspectionChecklistCard
import com.jalrirel.android.buyersguide.components.IssueForecastCarousel
import com.jalrirel.android.buyersguide.components.LastClearedCard
import com.jalrirel.android.buyersguide.components.UpcomingMaintenanceCard
import com.jalrirel.android.buyersguide.components.VehicleValueCard
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.FIXDTheme
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.DarkColorScheme as darkColorScheme
import com.jalrirel.android.componentlibrary.fixdBlack
import com.jalrirel.android.renlanex.VehicleHistoryCard
import com.jalrirel.android.logbook.LastScanCard
import com.jalrirel.android.recalls.internal.ui.RecallsCard

/**
 * goToVehicleHistory takes a Long that VehicleHistoryCard supplies; this page passes it through
 * unchanged.
 */
@Composable
fun BuyersGuideLandingPage(goToChecklist: () -> Unit, goToVehicleHistory: (Long) -> Unit, goToIssueForecast: () -> Unit, updateMileage: () -> Unit, onGoBack: () -> Unit, goToVehiclePicker: () -> Unit) {

    // Only the top bar is wrapped in FIXDTheme, with a copy of the dark scheme whose background is
    // set to fixdBlack; the list content is not wrapped.
    GenericScaffold(
        topBar = {
            FIXDTheme(true, darkColorScheme.copy(background = Color.fixdBlack)) {
                // onGoBack is used only here, by the top bar.
                GenericTopBar(stringResource(R.string.buyers_guide_title), onGoBack)
            }
        }
    ) {
        // Built once and given to every card after the header, so they all share the same
        // horizontal inset; the header buttons get no modifier.
        val commonModifier = Modifier.padding(horizontal = Dimensions.STANDARD_PADDING)
        LazyColumn(
            contentPadding = PaddingValues(bottom = Dimensions.STANDARD_PADDING)
        ) {
            // Gaps are separate spacer items, not padding on the cards, so adding or removing a
            // card means adding or removing its spacer too.
            item { Spacer(Modifier.height(Dimensions.STANDARD_PADDING)) }
            //header
            item { BuyersGuideHeaderButtons(goToVehiclePicker, updateMileage) }
            item { Spacer(Modifier.height(Dimensions.STANDARD_PADDING)) }
            //fixd scan
            item { LastScanCard(commonModifier) }
            item { Spacer(Modifier.height(Dimensions.STANDARD_PADDING)) }
            //clear codes
            item { LastClearedCard(commonModifier) }
            item { Spacer(Modifier.height(Dimensions.STANDARD_PADDING)) }
            //vehicle history card
            item { VehicleHistoryCard(goToVehicleHistory, commonModifier) }
            item { Spacer(Modifier.height(Dimensions.STANDARD_PADDING)) }
            //checklist
            item { InspectionChecklistCard(commonModifier, goToChecklist) }
            item { Spacer(Modifier.height(Dimensions.STANDARD_PADDING)) }
            //recalls
            item { RecallsCard(commonModifier) }
            item { Spacer(Modifier.height(Dimensions.STANDARD_PADDING)) }
            //value of car
            item { VehicleValueCard(commonModifier) { updateMileage() } }
            item { Spacer(Modifier.height(Dimensions.STANDARD_PADDING)) }
            //issue forecast
            item { IssueForecastCarousel(commonModifier, goToIssueForecast = goToIssueForecast) }
            // No spacer follows the last card; the LazyColumn's bottom contentPadding supplies
            // that final gap.
            item { Spacer(Modifier.height(Dimensions.STANDARD_PADDING)) }
            //upcoming Maintenance
            item { UpcomingMaintenanceCard(commonModifier) }
        }
    }

}
