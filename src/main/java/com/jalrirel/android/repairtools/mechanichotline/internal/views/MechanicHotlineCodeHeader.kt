/*
 * Shows a card with the user's access PIN centred between a heading and a reminder line. The
 * state's premium flag is passed to the list card through PremiumListViewInfo. What the card does
 * with that flag is decided inside GenericListCard, not here.
 */
package com.jalrirel.android.repairtools.mechanichotline.internal.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.PremiumListViewInfo
import com.jalrirel.android.repairtools.R
import com.jalrirel.android.repairtools.mechanichotline.internal.MechanicHotlineViewModel.PremiumState

@Composable
fun MechanicHotlineCodeHeader(
    state: PremiumState,
    userId: Int,
) {
    // Only the first PremiumListViewInfo field is filled, from state.hasPremium(). The other three
    // are left null.
    GenericListCard(
        premiumFeatureInfo = PremiumListViewInfo(state.hasPremium(), null, null, null),
        premiumView = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimensions.LARGE_PADDING),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The three texts are stacked from top to bottom. The column alignment centres
                // each one, and TextAlign.Center keeps wrapped lines centred too.
                Text(
                    text = stringResource(R.string.your_access_pin_is),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // The PIN is the integer userId printed in decimal with no padding or grouping, so
                // 4821 shows as "4821" and 7 shows as "7". At 36 sp it is the largest text in the
                // column.
                Text(
                    text = userId.toString(),
                    color = Color(0xFF25AE4E),
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = stringResource(R.string.have_on_hand_when_you_call),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    )
}
