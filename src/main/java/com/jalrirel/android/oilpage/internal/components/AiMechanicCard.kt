/*
 * Shows a list card holding a single tile with a title, a subtitle and a wrench icon. Tapping the
 * tile only calls onClick. The card keeps no state, so what happens next, paywall included, is up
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

/**
 * The oil page's card for a lit maintenance light: one tile that opens AI Mechanic through
 * onClick (the caller handles the paywall).
 */
@Composable
fun AiMechanicCard(onClick: () -> Unit) {
    // The icon has a null content description, so accessibility services skip it and the tile is
    // read by its title and subtitle.
    GenericListCard(
        title = stringResource(id = R.string.maintenance_light_on),
        tileInfoList = listOf(
            GenericListCardTileInfo(
                title = stringResource(id = R.string.get_reset_steps),
                subtitle = stringResource(id = R.string.get_instant_step_by_step_help),
                leading = {
                    Image(
                        painterResource(id = R.drawable.wrench_icon),
                        null,
                        modifier = Modifier.size(40.dp),
                        contentScale = ContentScale.Fit
                    )
                },
                onClick = onClick
            )
        )
    )
}
