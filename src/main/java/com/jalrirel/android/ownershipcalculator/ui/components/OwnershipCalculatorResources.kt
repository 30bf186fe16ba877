/*
 * Builds a "learn more" card from a fixed list of link resources. Each tile shows the resource's
 * drawable, title and subtitle with a right arrow. Tapping a tile passes that resource's URL
 * string to the caller's callback, and nothing is opened here. The list is built during
 * composition because its titles and subtitles are read from string resources.
 */
package com.jalrirel.android.ownershipcalculator.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.ownershipcalculator.R

/**
 * Any link handling happens in onLinkClicked, so this composable does no navigation itself. Tiles
 * appear in the same order as the entries of resourcesList.
 */
@Composable
fun OwnershipCalculatorResources(
    onLinkClicked: (urlString: String) -> Unit,
    ) {
    GenericListCard(
        title = stringResource(id = R.string.learn_more),
        contents =
        resourcesList().map { maintenanceItemResource ->
            GenericListCardTileInfo(
                icon = {
                    Image(
                        painter = painterResource(id = maintenanceItemResource.id),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        contentScale = ContentScale.Fit,
                    )
                },
                title = maintenanceItemResource.title,
                subtitle = maintenanceItemResource.subtitle,
                trailingIcon = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                    )
                },
                onClick = { onLinkClicked(maintenanceItemResource.urlString) },
            )
        }
    )
}

@Composable
private fun resourcesList() = listOf(
    MaintenanceItemResource(
        title = stringResource(id = R.string.buying_tips),
        subtitle = stringResource(R.string.learn_more_about_buying_a_car),
        id = R.drawable.dollar_sign,
        urlString = "https://www.carowner.example/car-buying/used-car-buying-checklist-how-to-find-problems/",
    ),
    MaintenanceItemResource(
        title = stringResource(id = R.string.selling_tips),
        subtitle = stringResource(R.string.learn_more_about_selling_a_car),
        id = R.drawable.gift_icon,
        urlString = "https://www.carowner.example/finance/your-guide-on-how-to-sell-a-car/",
    ),
)
