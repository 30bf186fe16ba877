/*
 * Draws a full-width card that holds a single confirmation-styled button labelled with the
 * find-a-repair-shop string. Tapping the button calls the caller's onClick, and the card adds no
 * behaviour of its own.
 */
package com.jalrirel.android.mainactivity.maintenancepage.findrepairshop

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.sp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import androidx.compose.ui.text.font.FontWeight

@Composable
fun FindRepairShopCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, ahead of the width and height set here.
    // IntrinsicSize.Max sizes the card to its content's largest intrinsic height, so the padded
    // button sets how tall the card is.
    GenericCard(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
    ) {
        // The padding sits on the button inside the card: large horizontally, standard vertically.
        // Font size, style and weight are fixed here.
        GenericButton(
            modifier = Modifier.padding(
                horizontal = Dimensions.LARGE_PADDING,
                vertical = Dimensions.STANDARD_PADDING
            ),
            text = stringResource(R.string.find_a_repair_shop_button_text),
            onClick = onClick,
            style = ButtonStyle.Confirmation,
            fontSize = 20.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold
        )
    }
}
