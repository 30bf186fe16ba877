/*
 * Shows a titled card that lists extra actions, one tile per ClearedCodesResource, in the order of
 * the list.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo

@Composable
fun AdditionalOptions(resources: List<ClearedCodesResource>) {
    // Each resource's string ids are resolved during composition, and its onTap is passed through
    // as the tile's click action; an empty list gives a card with no tiles.
    val tiles = resources.map { resource ->
        GenericListCardTileInfo(
            title = stringResource(resource.title),
            subtitle = stringResource(resource.subtitle),
            onClick = resource.onTap,
            leading = {
                Image(
                    painter = painterResource(id = resource.icon),
                    contentDescription = null,
                    modifier = Modifier.size(35.dp),
                    colorFilter = ColorFilter.tint(Color(0xFF25AE4E))
                )
            },
            trailing = {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = null
                )
            }
        )
    }

    GenericListCard(
        title = stringResource(R.string.additional_options),
        tileInfoList = tiles
    )
}
