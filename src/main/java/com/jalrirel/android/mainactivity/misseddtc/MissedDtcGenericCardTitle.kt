/*
 * Renders the generic card's title from a string resource, padded on all sides by the component
 * library's large padding.
 */
package com.jalrirel.android.mainactivity.misseddtc

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.Dimensions

/**
 * Centered title text shown inside the generic card.
 */
@Composable
internal fun MissedDtcGenericCardTitle() {
    // TextAlign.Center centers each line within the Text's own width, so wrapped lines stay
    // centered inside the padding.
    Text(
        text = stringResource(R.string.missed_dtc_generic_card_title),
        modifier = Modifier.padding(Dimensions.LARGE_PADDING),
        textAlign = TextAlign.Center,
    )
}
