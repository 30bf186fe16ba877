/*
 * Wraps engagement tracking as a plain function, so subscribed-feature clicks fit any
 * (PremiumFeature) -> Unit callback slot.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.mainactivity.premiumhome.internal.PremiumHomeEngagement
import com.jalrirel.android.premiumsell.PremiumFeature

class PremiumSubscribedFeatureClick(
    private val engagement: PremiumHomeEngagement
) : (PremiumFeature) -> Unit {
    override fun invoke(feature: PremiumFeature) {
        engagement.clickedFeatureButtonSubscribed(feature)
    }
}
