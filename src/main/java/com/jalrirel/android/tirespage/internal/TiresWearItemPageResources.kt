/*
 * Renders a card of tire learning resources, each shown as a tile with a 40 dp icon, a title, a
 * subtitle and a trailing chevron. resourcesList supplies the entries with localized text. The
 * card maps each entry to a tile whose click passes that entry's URL string to onLinkClicked, so
 * opening the link is left to the caller.
 */
package com.jalrirel.android.tirespage.internal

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
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.tirespage.R

/**
 * The resource list and tiles are rebuilt on each recomposition. Icons get a null content
 * description, which marks them as decorative next to the title and subtitle text.
 */
@Composable
internal fun TiresWearItemPageResources(onLinkClicked: (String) -> Unit) = GenericListCard(
    title = stringResource(R.string.learn_about_tires),
    tileInfoList = resourcesList().map { resource ->
        GenericListCardTileInfo(
            title = resource.title,
            subtitle = resource.subtitle,
            leading = {
                Image(
                    painter = painterResource(resource.id),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    contentScale = ContentScale.Fit
                )
            },
            trailing = {
                TrailingChevron()
            },
            onClick = {
                onLinkClicked(resource.urlString)
            }
        )
    }
)

/**
 * Must be composable because stringResource reads resources from composition, so it can only be
 * called while composing. Tiles appear in list order, with rotation cost first and then the how-to
 * entry.
 */
@Composable
private fun resourcesList() = listOf(
    BatteryWearItemResource(
        title = stringResource(R.string.tire_rotation_cost),
        subtitle = stringResource(R.string.how_much_does_it_cost_to_rotate_tires),
        id = R.drawable.ic_dollar_sign,
        urlString = "https://www.tireguide.example/blog/cost-to-rotate-tires/",
    ),
    BatteryWearItemResource(
        title = stringResource(R.string.how_to_rotate_tires),
        subtitle = stringResource(R.string.diy_tips_tricks),
        id = R.drawable.tire_wagon_wheel,
        urlString = "https://www.tireguide.example/blog/how-to-rotate-tires",
    )
)
