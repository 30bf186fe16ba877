/*
 * Builds the Resources card on the maintenance page. A list of resource entries is assembled
 * first, then each entry is mapped to a card tile showing its image, text, an optional premium
 * badge and a chevron, with the entry's action run on click. The hotline entry comes first when
 * the region allows it. The two link entries pass fixed link strings to the caller's link handler.
 */
package com.jalrirel.android.mainactivity.maintenancepage.learnabout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.componentlibrary.isNorthAmerica

/**
 * The caller supplies both callbacks: one opens a link string and the other navigates to the
 * hotline. No navigation happens here.
 */
@Composable
fun MaintenancePageResources(onLinkClicked: (String) -> Unit, goToMechanicHotline: () -> Unit) {
    // Each entry becomes one tile. The leading image is cropped to 40dp and has a null content
    // description.
    GenericListCard(
        title = stringResource(R.string.resources),
        tileInfoList = resourcesList(
            onLinkClicked = onLinkClicked,
            goToMechanicHotline = goToMechanicHotline
        ).map { item ->
            GenericListCardTileInfo(
                title = item.title,
                subtitle = item.subtitle,
                leading = {
                    Image(
                        painterResource(id = item.id),
                        null,
                        modifier = Modifier.size(40.dp),
                        contentScale = ContentScale.Crop
                    )
                },
                trailing = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The badge sits before the chevron in the same row. Only the hotline
                        // entry sets isPremium to true, so link tiles show just the chevron.
                        if (item.isPremium) {
                            Image(
                                painter = painterResource(R.drawable.fullcolor),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                contentScale = ContentScale.Crop
                            )
                        }
                        // The chevron is drawn for every tile, whether or not it has a badge.
                        TrailingChevron()
                    }
                },
                onClick = item.action
            )
        }
    )
}

/**
 * This must be called from composition because it reads string resources and uses remember.
 */
@Composable
private fun resourcesList(
    onLinkClicked: (String) -> Unit,
    goToMechanicHotline: () -> Unit
): List<MaintenanceItemResource> {
    // The mechanic hotline entry is only offered in North America.
    val hotlineResource = if (isNorthAmerica()) {
        // The hotline callback is used as given, unlike the link actions, which are wrapped in
        // remember.
        MaintenanceItemResource(
            title = stringResource(id = R.string.get_advice_from_a_mechanic),
            subtitle = stringResource(id = R.string.speak_to_a_mechanic_for_free),
            id = R.drawable.img_mechanic_head_shot,
            isPremium = true,
            action = goToMechanicHotline
        )
    } else {
        // This null is dropped by listOfNotNull, so outside North America the card has two tiles
        // instead of three.
        null
    }
    // The list order sets the tile order: hotline first, then the two guides.
    return listOfNotNull(hotlineResource,
        MaintenanceItemResource(
            title = stringResource(id = R.string.car_care_101),
            subtitle = stringResource(id = R.string.car_care_101_resources),
            id = R.drawable.resource_1,
            isPremium = false,
            action = remember(onLinkClicked) {
                { onLinkClicked("https://www.carcare-guides.example/blog/car-care-basics-10-car-maintenance-tips-for-beginners/") }
            }
        ),
        MaintenanceItemResource(
            title = stringResource(id = R.string.ultimage_guide_maintenance),
            subtitle = stringResource(id = R.string.ultimate_guide_maintenance_resources),
            id = R.drawable.resource_2,
            isPremium = false,
            action = remember(onLinkClicked) {
                { onLinkClicked("https://www.carcare-guides.example/service/ultimate-guide-to-car-maintenance-beginners/") }
            }
        )
    )
}
