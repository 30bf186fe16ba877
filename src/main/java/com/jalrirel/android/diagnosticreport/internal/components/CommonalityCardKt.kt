/*
 * Shows how common an issue is, as a premium-gated card. Nothing is drawn unless the issue has a
 * commonality and the premium state is PremiumIsSupported. The card gets a PremiumListViewInfo
 * holding the hasPremium flag, the locked-state texts and an action that opens the premium sell
 * page for users without premium access. Its premiumView shows a commonality image and label and
 * logs a view event for premium users. Two private mappers turn the commonality value into a
 * drawable and a string.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import com.jalrirel.android.diagnosticreport.internal.trackCommonalityViewed
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.PremiumListViewInfo
import com.jalrirel.android.diagnosticreport.R
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent
import com.jalrirel.android.viewmodels.PremiumViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
internal fun CommonalityCard(
    issue: PullEvent.Issue,
    premiumState: PremiumViewModel.State,
    showPremiumSellPage: (UserPremiumStatus, PremiumSellEntryPoint, PremiumFeature, () -> Unit) -> Unit
) {
    // With no commonality value the function returns before emitting anything, so neither the
    // spacer nor the card appears.
    val commonality = issue.commonality ?: return
    // Any state other than PremiumIsSupported also hides the whole card; past this line
    // premiumState is smart-cast, which is what gives access to hasPremium and status.
    if (premiumState !is PremiumViewModel.State.PremiumIsSupported) return

    Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

    GenericListCard(
        title = stringResource(R.string.issue_frequency_title),
        premiumFeatureInfo = PremiumListViewInfo(
            premiumState.hasPremium(),
            stringResource(id = R.string.issue_commonality_is_a_premium_feature),
            stringResource(id = R.string.see_commonality),
            {
                // The sell page opens only when the status lacks premium access. It gets the
                // SCAN_DETAILS entry point, the CONFIRMED_FIX feature and an empty completion
                // callback, so nothing runs here after the sell flow ends.
                val supported = premiumState as PremiumViewModel.State.PremiumIsSupported
                if (!supported.status.hasPremiumAccess) {
                    showPremiumSellPage(
                        supported.status,
                        PremiumSellEntryPoint.SCAN_DETAILS,
                        PremiumFeature.CONFIRMED_FIX, {})
                }
            },
            Color.White
        ),
        premiumView = {
            // Tracks the view for premium users, except in inspection mode
            if (!LocalInspectionMode.current && premiumState.hasPremium()) {
                // Mixpanel is resolved from the Kodein container of the composition. It is only
                // looked up inside this branch, so previews, where LocalInspectionMode is true,
                // never reach the lookup.
                val mixpanel: Mixpanel by localDI().instance()
                // Keyed on Unit, the effect runs once when this part enters composition and not on
                // recomposition. Leaving and re-entering composition logs the view again.
                LaunchedEffect(Unit) { mixpanel.trackCommonalityViewed() }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = Dimensions.LARGE_PADDING * 2,
                        vertical = Dimensions.LARGE_PADDING
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The four commonality levels map to four drawables, from commonality4 for
                // VERY_COMMON down to commonality1 for VERY_RARE. Each image is clipped to rounded
                // corners and has no content description.
                Image(
                    painter = painterResource(commonality.toCommonalityImage()),
                    contentDescription = null,
                    modifier = Modifier.clip(RoundedCornerShape(12)),
                    contentScale = ContentScale.Fit
                )

                // A small gap separates the image from the label.
                Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))

                // The level's own string, such as very_common, is resolved first. It is then
                // passed as the format argument of commonality_for_vehicle.
                Text(
                    text = stringResource(
                        R.string.commonality_for_vehicle,
                        stringResource(commonality.toCommonalityText())
                    ),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
    )
}

/**
 * Exhaustive over Commonality; a new level fails to compile until it has an image here.
 */
private fun PullEvent.Issue.Commonality.toCommonalityImage() = when(this) {
    PullEvent.Issue.Commonality.VERY_COMMON -> R.drawable.commonality4
    PullEvent.Issue.Commonality.SOMEWHAT_COMMON -> R.drawable.commonality3
    PullEvent.Issue.Commonality.SOMEWHAT_RARE -> R.drawable.commonality2
    PullEvent.Issue.Commonality.VERY_RARE -> R.drawable.commonality1
}

/**
 * Text counterpart of the image mapping above; a new level needs an entry in both.
 */
private fun PullEvent.Issue.Commonality.toCommonalityText() = when(this) {
    PullEvent.Issue.Commonality.VERY_COMMON -> R.string.very_common
    PullEvent.Issue.Commonality.SOMEWHAT_COMMON -> R.string.somewhat_common
    PullEvent.Issue.Commonality.SOMEWHAT_RARE -> R.string.somewhat_rare
    PullEvent.Issue.Commonality.VERY_RARE -> R.string.very_rare
}
