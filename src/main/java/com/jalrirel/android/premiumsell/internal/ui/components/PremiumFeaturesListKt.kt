/*
 * Builds a titled list card of premium features. Each feature becomes one tile with its title, its
 * subtext, a 40dp decorative icon and an empty trailing slot. Features flagged as
 * North-America-only are removed unless isNorthAmerica() returns true.
 */
package com.jalrirel.android.premiumsell.internal.ui.components

import com.jalrirel.android.componentlibrary.isNorthAmerica
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.isNorthAmerica
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.R

@Composable
internal fun FeaturesList(
    resourcesList: List<PremiumFeature>
) {
    // The card title comes from a string resource, so it is the same for every list passed in.
    val title = stringResource(R.string.fixd_premium_includes)

    // North-America-only features are shown only in North America
    val resources = resourcesList.filter { isNorthAmerica() || !it.isNorthAmericaOnlyFeature }

    // Tiles keep the input order of the filtered features. If filtering removes every feature, the
    // card is still drawn with its title and an empty tile list.
    GenericListCard(
        title = title,
        tileInfoList = resources.map { resource ->
            GenericListCardTileInfo(
                title = resource.title,
                subtitle = resource.subtext,
                leading = {
                    Image(
                        modifier = Modifier.size(40.dp),
                        painter = painterResource(resource.icon),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )
                },
                trailing = {}
            )
        }
    )
}
