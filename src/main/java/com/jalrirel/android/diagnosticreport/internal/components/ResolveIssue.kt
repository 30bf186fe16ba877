/*
 * Builds the "resolve this issue" list card from at most two tiles, one for scheduling service and
 * one for the mechanic hotline. Each tile is built, then turned into null by takeIf when its
 * condition fails, and listOfNotNull drops those nulls, so the card can hold zero, one or two
 * tiles. The user's tier comes from SessionClient through Kodein DI, or is CONSUMER in previews,
 * and it decides whether the schedule tile appears. The hotline tile's visibility depends on
 * premium state and region, and its tap reads the premium status again when it happens.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.isNorthAmerica
import com.jalrirel.android.diagnosticreport.R
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.User
import com.jalrirel.android.session.getTier
import com.jalrirel.android.viewmodels.PremiumViewModel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
internal fun ResolveIssue(
    viewState: PremiumViewModel.State,
    scheduleServiceTapped: () -> Unit,
    mechanicHotlineTapped: () -> Unit,
    showPremiumSellPage: (
        premiumStatus: UserPremiumStatus,
        source: PremiumSellEntryPoint,
        feature: PremiumFeature,
        onComplete: () -> Unit
    ) -> Unit,
) {
    // Previews have no DI container, so they fall back to the consumer tier
    val user = if (LocalInspectionMode.current) {
        User.Tier.CONSUMER
    } else {
        // The `by` delegate resolves SessionClient from the DI container that Compose provides
        // through localDI.
        val sessionClient by localDI().instance<SessionClient>()
        // A null tier falls back to CONSUMER, so a missing tier and a preview are treated the same
        // way.
        sessionClient.getTier() ?: User.Tier.CONSUMER
    }

    Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

    // If neither takeIf passes, for example for a pro user outside North America, the list is
    // empty and the card shows only its title.
    GenericListCard(
        title = stringResource(id = R.string.resolve_this_issue),
        tileInfoList = listOfNotNull(
            GenericListCardTileInfo(
                title = stringResource(id = R.string.schedule_service_title),
                subtitle = stringResource(id = R.string.schedule_a_service_near_you),
                leading = { Icon(imageVector = Icons.Default.Build, contentDescription = null) },
                trailing = { Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = null) },
                onClick = scheduleServiceTapped
            ).takeIf { !user.isPro() },
            GenericListCardTileInfo(
                title = stringResource(id = R.string.mechanic_hotline_title),
                subtitle = stringResource(id = R.string.mechanics_that_work_for_you),
                leading = { Icon(imageVector = Icons.Default.Phone, contentDescription = null) },
                trailing = { Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = null) },
                onClick = {
                    if (viewState is PremiumViewModel.State.PremiumIsSupported) {
                        // Taps do nothing in any state other than PremiumIsSupported, even though
                        // the tile stays visible in every state except PremiumIsNotSupported.
                        if (viewState.status.hasPremiumAccess) {
                            // A user who already has premium access goes straight to the hotline
                            // callback, without any sell page.
                            mechanicHotlineTapped()
                        } else {
                            // mechanicHotlineTapped is passed as onComplete, so
                            // showPremiumSellPage decides whether and when the hotline opens after
                            // the sell flow.
                            showPremiumSellPage(
                                viewState.status,
                                PremiumSellEntryPoint.DETAILS_CALL_MECHANIC,
                                PremiumFeature.HOTLINE,
                                mechanicHotlineTapped
                            )
                        }
                    }
                }
            ).takeIf {
                // Both parts must hold for the tile to appear. With PremiumIsSupported in North
                // America the tile is shown, but with PremiumIsNotSupported anywhere, or any state
                // outside North America, it is dropped.
                viewState != PremiumViewModel.State.PremiumIsNotSupported && isNorthAmerica()
            }
        )
    )
}
