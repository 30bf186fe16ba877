/*
 * Renders the vehicle value screen: a scaffold with a back-button top bar, an optional bottom bar
 * holding the Carvana quote button, and a scrollable body. The body shows a header, a chart, a
 * condition breakdown and a price range explanation, each fed the same `state`. Whether the region
 * is North America decides both the bottom bar and the mechanic hotline card. Navigation and
 * reload actions are not handled here; each is passed straight to the child that raises it.
 */
package com.jalrirel.android.vehiclevalue.internal.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.session.User
import com.jalrirel.android.store.CountryStore
import com.jalrirel.android.store.isNorthAmerica
import com.jalrirel.android.vehiclevalue.R
import com.jalrirel.android.vehiclevalue.internal.VehicleValueViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

// vehicle value page
@Composable
fun VehicleValuePage(
	state: VehicleValueViewModel.State,
	tier: User.Tier,
	reload: () -> Unit,
	backButtonAction: () -> Unit,
	goToMechanicHotline: () -> Unit,
	goToCarvana: () -> Unit,
	mileageUpdateRequested: () -> Unit
) {
	// Previews have no DI container, so they are treated as North America
	val isNorthAmerica = if (LocalInspectionMode.current) {
		true
	} else {
		// The delegated lookup gets the store from the composition's DI container when it is first
		// read.
		val countryStore: CountryStore by localDI().instance()
		countryStore.isNorthAmerica
	}
	// In the bottom-bar condition `&&` binds tighter than `||`, so the button shows for non-Pro
	// users when either the state is neither NothingFound nor Loading, or the region is North
	// America. Example: a non-Pro user outside North America sees no button while Loading but sees
	// it once data arrives.
	GenericScaffold(
		topBar = {
			GenericTopBar(
				title = stringResource(R.string.vehicle_value),
				onBackPressed = backButtonAction
			) {}
		},
		bottomBar = {
			if (
				(
					state !is VehicleValueViewModel.State.NothingFound &&
						state !is VehicleValueViewModel.State.Loading ||
						isNorthAmerica
					) &&
				!tier.isPro()
			) GenericBottomBar {
				GenericButton(
					text = stringResource(R.string.get_instant_carvana_quote),
					onClick = { goToCarvana() },
					style = ButtonStyle.Confirmation,
					horizontalPadding = Dimensions.STANDARD_PADDING,
					fontWeight = FontWeight.Bold
				)
			}
		}
	) {
		ScrollableColumn {
			VehicleValueHeader(
				state = state,
				reload = reload,
				updateMileage = mileageUpdateRequested
			)
			Spacer(Modifier.padding(Dimensions.STANDARD_PADDING))
			VehicleValueChart(state)
			// The hotline card and its spacer appear only for North America.
			if (isNorthAmerica) {
				Spacer(Modifier.padding(Dimensions.LARGE_PADDING))
				MechanicHotlineCard { goToMechanicHotline() }
			}
			Spacer(Modifier.padding(Dimensions.LARGE_PADDING))
			ConditionBreakdownList(state)
			Spacer(Modifier.padding(Dimensions.LARGE_PADDING))
			PriceRangeExplanation(state)
		}
	}
}
