/*
 * Builds the take-photo card body as a ColumnScope composable lambda. It lays out one vertically
 * centred row with the instruction text on the left and an 80 dp alert-green inspect icon on the
 * right. FixdInspectLandingPageLambdas.cardContent hands out this same instance.
 */
package com.jalrirel.android.repairtools.inspect.pages

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.alertGreen
import com.jalrirel.android.repairtools.R
import androidx.compose.foundation.layout.ColumnScope

/** "Take a photo" card body — photo instruction + large inspect icon. */
internal val fixdInspectLandingPageCardContent: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.padding(Dimensions.LARGE_PADDING),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A weight of 1 gives the text whatever width the spacer and the fixed 80 dp icon leave
        // over, so long strings wrap instead of squeezing the icon.
        Text(
            text = stringResource(R.string.fixd_inspect_take_photo_instruction),
            modifier = Modifier.weight(1.0f),
            fontSize = 18.sp,
        )
        // Keeps a LARGE_PADDING gap between the text and the icon.
        Spacer(modifier = Modifier.width(Dimensions.LARGE_PADDING))
        // With a null content description, accessibility services treat the icon as decorative.
        Icon(
            modifier = Modifier.size(80.dp),
            painter = painterResource(R.drawable.ic_fixd_inspect),
            contentDescription = null,
            tint = Color.alertGreen,
        )
    }
}
