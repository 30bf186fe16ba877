/*
 * Shows a one-tile card under a vehicle-selling heading that leads to a mechanic hotline. The
 * caller supplies the navigation action, and the tile runs it on click. The tile pairs a leading
 * hotline icon with a trailing row that holds a premium badge and a chevron.
 */
package com.jalrirel.android.vehiclevalue.internal.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.vehiclevalue.R

@Composable
internal fun MechanicHotlineCard(goToMechanicHotline: () -> Unit) {
    // The tile list has exactly one entry, so the card has a single tap target wired straight to
    // goToMechanicHotline.
    GenericListCard(
        title = stringResource(R.string.selling_your_vehicle),
        tileInfoList = listOf(
            GenericListCardTileInfo(
                title = stringResource(R.string.fixd_mechanic_hotline),
                subtitle = stringResource(R.string.talk_to_a_car_selling_expert),
                leading = {
                    Image(
                        painterResource(R.drawable.fixd_mechanic_hotline_icon),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        contentScale = ContentScale.Fit
                    )
                },
                trailing = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The 20 dp badge is half the size of the 40 dp leading icon, and the Row
                        // centres it vertically with the chevron. Both images pass null
                        // descriptions, so accessibility services treat them as decorative.
                        Image(
                            painterResource(R.drawable.premium_icon),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            contentScale = ContentScale.Fit
                        )

                        TrailingChevron()
                    }
                },
                onClick = goToMechanicHotline,
            )
        )
    )
}
