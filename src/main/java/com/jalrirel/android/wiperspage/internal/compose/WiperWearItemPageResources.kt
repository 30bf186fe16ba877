/*
 * Builds the "learn more" list card for the wipers page from a fixed set of three resource
 * entries. resourcesList resolves each entry's title and subtitle during composition and pairs
 * them with a drawable id and a link string. WiperWearItemPageResources maps each entry to a tile
 * with that drawable at the leading edge and an arrow at the trailing edge. Tapping a tile hands
 * the entry's link string to onLinkClicked, so opening the link is left to the caller.
 */
package com.jalrirel.android.wiperspage.internal.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.wiperspage.R

@Composable
fun WiperWearItemPageResources(onLinkClicked: (String) -> Unit) {
    // Tiles appear in the same order as the entries returned by resourcesList.
    GenericListCard(
        title = stringResource(R.string.learn_more_about_wipers),
        tileInfoList = resourcesList().map { item ->
            GenericListCardTileInfo(
                title = item.title,
                subtitle = item.subtitle,
                leading = {
                    Image(
                        painter = painterResource(item.id),
                        contentDescription = null,
                        modifier = Modifier.width(40.dp),
                        contentScale = ContentScale.Fit
                    )
                },
                trailing = {
                    Icon(
                        painter = painterResource(R.drawable.right_arrow_small),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp)
                    )
                },
                onClick = { onLinkClicked(item.urlString) }
            )
        }
    )
}

@Composable
private fun resourcesList(): List<WiperWearItemResource> {
    return listOf(
        WiperWearItemResource(
            title = stringResource(R.string.how_to_install_windshield_wipers),
            subtitle = stringResource(R.string.easy_diy_guide),
            id = R.drawable.wrench_icon,
            urlString = "https://www.carcare.example/blog/how-to-install-windshield-wipers/"
        ),
        WiperWearItemResource(
            title = stringResource(R.string.best_windshield_wipers),
            subtitle = stringResource(R.string.see_our_top_picks),
            id = R.drawable.award_ribbon,
            urlString = "https://www.carcare.example/blog/best-windshield-wipers/"
        ),
        WiperWearItemResource(
            title = stringResource(R.string.how_to_clean_wiper_blades),
            subtitle = stringResource(R.string.maintenance_tips_tricks),
            id = R.drawable.wiper_header_icon,
            urlString = "https://www.carcare.example/diy-repair/wiper-blades/how-to-clean-wiper-blades/"
        )
    )
}
