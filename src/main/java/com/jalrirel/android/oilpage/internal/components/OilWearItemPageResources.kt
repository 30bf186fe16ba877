/*
 * Builds a card of reading links about oil changes, with one tappable tile per entry. A private
 * composable builds the entries from localized strings, drawable ids and fixed link strings. The
 * public composable maps each entry to a tile with a 40 dp icon and an empty trailing slot.
 * Tapping a tile only passes its link string to the caller's callback, so opening the link is left
 * to the caller.
 */
package com.jalrirel.android.oilpage.internal.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.oilpage.R

@Composable
fun OilWearItemPageResources(onLinkClicked: (String) -> Unit) {
    GenericListCard(
        title = stringResource(id = R.string.learn_about_oil_changes),
        tileInfoList = resourcesList().map {
            GenericListCardTileInfo(
                title = it.title,
                subtitle = it.subtitle,
                leading = {
                    Image(
                        painterResource(id = it.id),
                        null,
                        modifier = Modifier.size(40.dp),
                        contentScale = ContentScale.Fit
                    )
                },
                trailing = {},
                onClick = { onLinkClicked(it.urlString) }
            )
        }
    )
}

@Composable
private fun resourcesList(): List<OilWearItemResource> {
    // The order of this list sets the order of the tiles on screen. The fourth entry passes its
    // drawable id by position as the third parameter.
    return listOf(
        OilWearItemResource(
            title = stringResource(id = R.string.how_to_change_oil),
            subtitle = stringResource(id = R.string.diy_tips_and_tricks),
            id = R.drawable.wrench_icon,
            urlString = "https://www.carcare.example/service/how-to-change-your-cars-oil-a-complete-guide/",
        ),
        OilWearItemResource(
            title = stringResource(id = R.string.typical_costs),
            subtitle = stringResource(id = R.string.how_much_should_an_oil_change_cost),
            id = R.drawable.ic_dollar_sign,
            urlString = "https://www.carcare.example/blog/how-much-does-an-oil-change-cost/",
        ),
        OilWearItemResource(
            title = stringResource(id = R.string.oil_leaks),
            subtitle = stringResource(id = R.string.how_to_fix_an_oil_leak),
            id = R.drawable.oil_leak_icon,
            urlString = "https://www.carcare.example/service/oil-leak/how-to-fix-an-oil-leak-in-car/",
        ),
        OilWearItemResource(
            title = stringResource(id = R.string.burning_oil),
            subtitle = stringResource(id = R.string.why_is_my_car_buring_oil),
            R.drawable.emissions_precheck,
            urlString = "https://www.carcare.example/blog/why-is-my-car-burning-oil/",
        )
    )
}
