/*
 * Builds the "learn about batteries" list card from a fixed list of three link entries, each with
 * a title, subtitle, icon and web address. The entries are mapped into tiles for the shared list
 * card. Tapping a tile hands that entry's address to onLinkClicked, so opening the link is up to
 * the caller. The list builder is itself composable because it reads localized strings, and it
 * runs again whenever the card recomposes.
 */
package com.jalrirel.android.batterypage.internal.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.batterypage.R
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo

@Composable
fun BatteryWearItemPageResources(
    onLinkClicked: (String) -> Unit,
) {
    // GenericListCard must return Unit for this to compile, so the return only ends the function
    // while the card is emitted into the composition.
    return GenericListCard(
        title = stringResource(id = R.string.learn_about_batteries),
        tileInfoList = resourcesList().map {
            // Here "it" is the resource entry, and each slot lambda captures it, so a click sends
            // that tile's own address.
            GenericListCardTileInfo(
                title = it.title,
                subtitle = it.subtitle,
                leading = {
                    Image(
                        modifier = Modifier.height(40.dp),
                        painter = painterResource(id = it.id),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                    )
                },
                trailing = {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowRight,
                        contentDescription = null,
                    )
                },
                onClick = { onLinkClicked(it.urlString) },
            )
        }
    )
}

@Composable
private fun resourcesList(): List<BatteryWearItemResource> {
    // The order of this list is the order the tiles appear. Titles and subtitles come from string
    // resources, while the addresses are hard-coded.
    return listOf(
        BatteryWearItemResource(
            title = stringResource(id = R.string.replacing_a_battery),
            subtitle = stringResource(id = R.string.replacing_a_battery_subtitle),
            id = R.drawable.wrench_icon,
            urlString = "https://www.carhelp.example/blog/how-to-replace-dead-car-battery/",
        ),
        BatteryWearItemResource(
            title = stringResource(id = R.string.typical_cost),
            subtitle = stringResource(id = R.string.typical_cost_subtitle),
            id = R.drawable.ic_dollar_sign,
            urlString = "https://www.carhelp.example/blog/cost-to-replace-car-battery/",
        ),
        BatteryWearItemResource(
            title = stringResource(id = R.string.battery_light),
            subtitle = stringResource(id = R.string.battery_light_subtitle),
            id = R.drawable.baseline_lightbulb_circle_24,
            urlString = "https://www.carhelp.example/blog/battery-light/",
        )
    )
}
