/*
 * Builds Intents that open SellPageActivity, each carrying an EngagementBloat encoded with the
 * given Moshi. It also interprets the ActivityResult the sell page returns.
 */
package com.jalrirel.android.premiumsell

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.jalrirel.android.activityresult.isOk
import com.jalrirel.android.premiumsell.internal.ui.SellPageActivity
import com.jalrirel.android.premiumsell.internal.withBloat
import com.jalrirel.android.premiumsell.internal.withPostSell
import com.squareup.moshi.Moshi

fun ActivityResult.didSubscribeFromSellPage() = isOk

/**
 * Post-sell variant: HOME_PAGE entry point with no feature, plus the post-sell flag set to true.
 */
fun Context.getPostSellPageIntent(moshi: Moshi) = Intent(this, SellPageActivity::class.java).withBloat(
    EngagementBloat(PremiumSellEntryPoint.HOME_PAGE, null), moshi
).withPostSell(true, moshi)

fun Context.getPremiumSellPageIntent(bloat: EngagementBloat, moshi: Moshi): Intent =
    Intent(this, SellPageActivity::class.java).withBloat(bloat, moshi)

/**
 * Uses the PUSH_NOTIFICATION entry point and passes feature through unchanged, so null is allowed.
 */
fun Context.getPremiumSellPageForPush(moshi: Moshi, feature: PremiumFeature?): Intent =
    Intent(this, SellPageActivity::class.java).withBloat(
        EngagementBloat(
            PremiumSellEntryPoint.PUSH_NOTIFICATION, feature
        ), moshi)
