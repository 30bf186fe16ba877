/*
 * Renders the AI mechanic entry as a list card whose header title and variant-dependent subtitle
 * sit above a single tile, and clicking that tile runs the caller's navigation callback.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.PremiumListViewInfo
import com.jalrirel.android.componentlibrary.getAiMechanicTitle
import com.jalrirel.android.componentlibrary.useAiMechanicVariantA

@Composable
fun AiMechanicCard(
    goToAiMechanicWithPaywall: () -> Unit
) {
    val title = getAiMechanicTitle()
    // The variant flag changes only the card's header subtitle; the tile's title, action text and
    // icons are the same in both variants.
    val isVariantA = useAiMechanicVariantA()
    
    val subtitle = if (isVariantA) {
        stringResource(R.string.ai_harness_subtitle_variant_a)
    } else {
        stringResource(R.string.ai_harness_subtitle_variant_b)
    }

    // Premium status is fixed to true here, so every caller passes the same premium info to the
    // card.
    val listViewInfo = PremiumListViewInfo(
        status = true
    )

    // The caller's callback is attached unchanged as onClick, so this composable adds no click
    // handling of its own.
    val tileInfo = GenericListCardTileInfo(
        title = getAiMechanicTitle(),
        subtitle = stringResource(R.string.ai_harness_action_text),
        leading = {
            Icon(
                painter = painterResource(id = R.drawable.settings_wrench_icon),
                contentDescription = null
            )
        },
        trailing = {
            Icon(
                painter = painterResource(id = R.drawable.arrow_right),
                contentDescription = null
            )
        },
        onClick = goToAiMechanicWithPaywall
    )

    // tileInfoList always holds exactly one tile.
    GenericListCard(
        title = title,
        subtitle = subtitle,
        tileInfoList = listOf(tileInfo),
        premiumFeatureInfo = listViewInfo
    )
}
