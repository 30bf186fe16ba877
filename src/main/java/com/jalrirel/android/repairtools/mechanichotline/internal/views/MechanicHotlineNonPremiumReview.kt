/*
 * Shows a spaced card only to users without premium. The card holds a single row with a question,
 * a "Learn more" label and an arrow icon. The whole block, including its leading spacer, depends
 * on state.hasPremium(), so premium users see nothing and get no gap.
 */
package com.jalrirel.android.repairtools.mechanichotline.internal.views

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.repairtools.R
import com.jalrirel.android.repairtools.mechanichotline.internal.MechanicHotlineViewModel.PremiumState

@Composable
fun MechanicHotlineNonPremiumReview(
    state: PremiumState,
) {
    if (!state.hasPremium()) {
        // The spacer sits inside the condition so the gap disappears along with the card.
        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
        GenericCard(
            content = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the question all the width left over after the fixed-size
                    // label and icon, which pushes those two to the end of the row. A long
                    // question wraps instead of squeezing them.
                    Text(
                        text = "Why do I need Acme Premium?",
                        modifier = Modifier.weight(1f),
                        fontFamily = FontFamily(Font(R.font.gilroy_bold)),
                        fontSize = 14.sp
                    )
                    Text(
                        text = "Learn more",
                        fontFamily = FontFamily(Font(R.font.gilroy_bold)),
                        color = Color(0xFF15956E),
                        fontSize = 14.sp
                    )
                    // A null contentDescription marks the arrow as decorative for accessibility
                    // services. The row's text carries the meaning.
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(16.dp)
                    )
                }
            }
        )
    }
}
