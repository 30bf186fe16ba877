/*
 * Renders a downsell screen that invites the user to resubscribe to premium, built from a scaffold
 * with a top bar, a checkout bottom bar and a scrolling body. The caller supplies the view-model
 * state and every callback, and this composable only routes them: checkout and offer reloading go
 * to the bottom button, the override goes to a staff-only top-bar icon. The body shows either a
 * Black Friday banner or a timer, followed by the premium feature list.
 */
package com.jalrirel.android.premiumsell.internal.ui.pages

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.appbilling.isBlackFridaySale
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.TopBarActionIconButton
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.R
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel
import com.jalrirel.android.premiumsell.internal.ui.components.BlackFridayView
import com.jalrirel.android.premiumsell.internal.ui.components.CheckoutButton
import com.jalrirel.android.premiumsell.internal.ui.components.FeaturesList
import com.jalrirel.android.premiumsell.internal.ui.components.timer.TimerView
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WorkspacePremium

@Composable
internal fun DownsellPage(
    state: PremiumSellViewModel.State,
    onCheckoutClicked: () -> Unit,
    reloadOffer: () -> Unit,
    premiumOverrideClicked: () -> Unit,
    isStaff: Boolean,
) {
    // The owner can be null, and the safe calls then make the back arrow do nothing instead of
    // throwing.
    val backNavigationDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The back lambda is remembered with the dispatcher as its key, so it is rebuilt only when the
    // dispatcher changes. For a non-staff user, takeIf returns null and the elvis turns that into
    // an empty actions list.
    GenericScaffold(topBar = {
        GenericTopBar(
            title = stringResource(R.string.fixd_premium_offer),
            onBackPressed = remember(backNavigationDispatcher) {
                { backNavigationDispatcher?.onBackPressed() }
            },
            // The premium override action is only offered to staff
            actions = listOf(
                TopBarActionIconButton(
                    onClick = premiumOverrideClicked,
                    imageVector = Icons.Filled.WorkspacePremium
                )
            ).takeIf { isStaff } ?: listOf()
        )
    }, bottomBar = {
        CheckoutButton(
            state = state,
            onCheckoutClicked = onCheckoutClicked,
            reloadOffer = reloadOffer,
            title = stringResource(R.string.resubscribe_now),
            isDownsell = true
        )
    }) {
        ScrollableColumn {
            // This is checked on each recomposition, and during a sale the banner takes the
            // timer's place.
            if (isBlackFridaySale()) {
                BlackFridayView()
            } else {
                TimerView()
            }
            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
            // The downsell list shows every feature except PREMIUM_CARE.
            FeaturesList(
                PremiumFeature.Companion.allFeaturesMinus(
                    PremiumFeature.PREMIUM_CARE
                )
            )
        }
    }
}
