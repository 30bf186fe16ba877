/*
 * Renders a clickable card that holds one list item with a resource title and subtitle, a 40 dp
 * image in the leading slot and a chevron in the trailing slot. The caller supplies only the click
 * action, which goes to the card itself rather than to the list item.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.TrailingChevron

/**
 * Holds no state of its own: it reads only resources and the passed callback, so each
 * recomposition shows the same content.
 */
@Composable
fun FixdInspectCard(
    showFixdInspect: () -> Unit
) {
    GenericCard (
        onClick = showFixdInspect
    ) {
        // Unlike the other cards here, this builds the leading and trailing slots as inline
        // lambdas inside the composable instead of taking shared top-level values.
        GenericListItem(
            GenericListCardTileInfo(
                title = stringResource(R.string.onboarding_fixdinspect),
                subtitle = stringResource(R.string.nodtc_general_fixdinspect),
                leading = {
                    Image(
                        painter = painterResource(R.drawable.fixdinspecta_shadow),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp)
                    )
                },
                trailing = {
                    TrailingChevron()
                }
            )
        )
    }
}
