/*
 * Holds one feature tile's text, image resource id, tap action and billing flag, as read by
 * FeaturesList.
 */
package com.jalrirel.android.mainactivity.premiumhome.internal.ui

import com.jalrirel.android.premiumsell.PremiumFeature

internal data class PremiumItemResource(
    val title: String,
    val subtitle: String,
    val id: Int,
    val action: () -> Unit,
    val premiumFeature: PremiumFeature,
    val deferBilling: Boolean = false
)
