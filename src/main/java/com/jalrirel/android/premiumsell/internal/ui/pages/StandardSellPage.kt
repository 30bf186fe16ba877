package com.jalrirel.android.premiumsell.internal.ui.pages

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.TopBarActionIconButton
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.R
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel
import com.jalrirel.android.premiumsell.internal.ui.components.CheckoutButton
import com.jalrirel.android.premiumsell.internal.ui.components.FeatureReview
import com.jalrirel.android.premiumsell.internal.ui.components.FeaturesList
import com.jalrirel.android.premiumsell.internal.ui.components.HeaderCard
import com.jalrirel.android.premiumsell.internal.ui.components.HighlightedFeature

/**
 * A page for the premium sell, in a standard context, used for most checkout cases
 * @param state the state of the overall sell view model
 * @param onCheckoutClicked what to do when checkout is clicked
 * @param reloadOffer a lambda that forces a refresh of premium offers in case of failure
 * @param engagementBloat an object representing what flow the user was in before
 * and if any specific premium features were used in that flow.
 * @param premiumOverrideClicked what to do when the staff-only action button is clicked
 * @param isStaff whether the staff-only action button is shown
 */
@Composable
internal fun StandardSellPage(
    state: PremiumSellViewModel.State,
    onCheckoutClicked: () -> Unit,
    reloadOffer: () -> Unit,
    engagementBloat: EngagementBloat,
    premiumOverrideClicked: () -> Unit,
    isStaff: Boolean,
) {
    val flow = engagementBloat.entryPoint
    val feature = engagementBloat.feature

    // Null when no back-press dispatcher owner is provided. The back click then does nothing
    // instead of crashing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // The back lambda is remembered per dispatcher so it is rebuilt only when the dispatcher
    // changes. The star action is added only for staff; everyone else gets an empty action list.
    GenericScaffold(
        topBar = {
            GenericTopBar(
                stringResource(R.string.get_fixd_premium),
                onBackPressed = remember(onBackPressedDispatcher) {
                    { onBackPressedDispatcher?.onBackPressed() }
                },
                actions = listOf(
                    TopBarActionIconButton(
                        onClick = premiumOverrideClicked,
                        imageVector = Icons.Default.Star
                    )
                ).takeIf { isStaff } ?: emptyList()
            )
        },
        bottomBar = {
            CheckoutButton(
                state,
                onCheckoutClicked,
                reloadOffer,
                stringResource(R.string.continue_button)
            )
        },
    ) {
        ScrollableColumn {
            HeaderCard(state = state)
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            // The SETUP_SENSOR flow always highlights CONFIRMED_FIX, ignoring
            // engagementBloat.feature. Every other flow uses the passed feature, which may be
            // null.
            val featureToShow = when (flow) {
                PremiumSellEntryPoint.SETUP_SENSOR -> PremiumFeature.CONFIRMED_FIX
                else -> feature
            }
            // With no feature to highlight, the highlight, the review and their spacers are all
            // skipped. The features list then follows the header card's spacer directly.
            if (featureToShow != null) {
                HighlightedFeature(featureToShow)
                Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                FeatureReview(featureToShow.reviewImage, featureToShow.reviewText)
                Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            }
            // PREMIUM_CARE is passed to allFeaturesMinus, so it is kept out of the general list.
            FeaturesList(
                PremiumFeature.allFeaturesMinus(
                    PremiumFeature.PREMIUM_CARE
                )
            )
        }
    }
}
