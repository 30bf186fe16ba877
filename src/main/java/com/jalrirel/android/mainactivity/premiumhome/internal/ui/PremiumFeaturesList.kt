/*
 * Builds a card that lists premium features, turning each PremiumItemResource into a tile with its
 * image, title, subtitle and a trailing arrow. Taps are routed by the current subscription state.
 * The caller supplies the list and three callbacks. Outside the Subscribing and Loading states,
 * where taps are ignored, a tap reports engagement first through the matching callback and then
 * acts. For Exp and Unsubscribed, each item's deferBilling flag chooses between running its own
 * action and starting the billing flow.
 */
package com.jalrirel.android.mainactivity.premiumhome.internal.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.PremiumListViewInfo
import com.jalrirel.android.premiumsell.PremiumFeature
import androidx.compose.foundation.Image

@Composable
internal fun FeaturesList(
    resourcesList: List<PremiumItemResource>,
    subscriptionState: PremiumHomeViewModel.SubscriptionState,
    startBillingFlow: (PremiumFeature) -> Unit,
    unsubscribedEngagement: (PremiumFeature) -> Unit,
    subscribedEngagement: (PremiumFeature) -> Unit
) {
    // One tile is built per item, in list order; premiumFeatureInfo is built with true for every
    // card.
    GenericListCard(
        title = stringResource(id = R.string.premium_home_feature_list_header),
        tileInfoList = resourcesList.map { item ->
            GenericListCardTileInfo(
                item.title,
                subtitle = item.subtitle,
                leading = {
                    Image(
                        painter = painterResource(id = item.id),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        contentScale = ContentScale.Fit
                    )
                },
                trailing = {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowRight,
                        contentDescription = null
                    )
                },
                onClick = {
                    when (subscriptionState) {
                        is PremiumHomeViewModel.SubscriptionState.Subscribed,
                        is PremiumHomeViewModel.SubscriptionState.Arr -> {
                            // Subscribed and Arr are handled alike: engagement is reported, then
                            // the item's own action runs with no billing step.
                            subscribedEngagement(item.premiumFeature)
                            item.action()
                        }
                        is PremiumHomeViewModel.SubscriptionState.Subscribing,
                        is PremiumHomeViewModel.SubscriptionState.Loading -> {
                            // do nothing
                        }

                        is PremiumHomeViewModel.SubscriptionState.Exp,
                        is PremiumHomeViewModel.SubscriptionState.Unsubscribed -> {
                            unsubscribedEngagement(item.premiumFeature)
                            // deferBilling defaults to false, so only items that opt in skip
                            // billing here. For example, an item with deferBilling = true in the
                            // Unsubscribed state calls unsubscribedEngagement and then action(),
                            // never startBillingFlow.
                            if (item.deferBilling) {
                                item.action()
                            } else {
                                // Otherwise the tap opens billing for this item's premiumFeature,
                                // and action() is not run on this path.
                                startBillingFlow(item.premiumFeature)
                            }
                        }
                    }
                }
            )
        },
        premiumFeatureInfo = PremiumListViewInfo(true)
    )
}
