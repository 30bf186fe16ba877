/*
 * Renders a titled list card with one tile showing the hotline's weekday hours and time zone. A
 * clock icon sits before the text and a phone icon after it.
 */
package com.jalrirel.android.repairtools.mechanichotline.internal.views

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.repairtools.R

@Composable
fun MechanicHotlineOperatingHours() {
    // Both icons pass a null contentDescription, so they are treated as decorative and the tile's
    // title and subtitle carry the meaning.
    GenericListCard(
        title = stringResource(R.string.operating_hours),
        tileInfoList = listOf(
            GenericListCardTileInfo(
                title = stringResource(R.string.weekdays_8_00am_8_00pm),
                subtitle = stringResource(R.string.eastern_us_time),
                leading = {
                    Icon(painter = painterResource(R.drawable.ic_clock), contentDescription = null)
                },
                trailing = {
                    Icon(painter = painterResource(R.drawable.ic_phone), contentDescription = null)
                },
            ),
        )
    )
}
