/*
 * Decides, from a user's premium status and engagement context, which sell page to show and how
 * checkout should go. It packs those choices into a launch Intent and reads them back on the
 * receiving side. getUIType and getCheckoutStrat pick the values. getSellPageLaunchIntent chooses
 * the activity class from the UIType and stores the bloat, UI type and checkout strategy as
 * Moshi-serialized extras under three fixed keys. The parse functions read those same keys back,
 * and each throws IllegalArgumentException when its value is missing. Small helpers also launch
 * the post-winback page and interpret an activity result.
 */
@file:JvmName("UtilsKt")

package com.jalrirel.android.premiumsell2.internal

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.activityresult.isOk
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.isArr
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell2.internal.ui.alternate.AlternateSellPageActivity
import com.jalrirel.android.premiumsell2.internal.ui.downsell.DownsellActivity
import com.jalrirel.android.premiumsell2.internal.ui.postaccountupsell.PostAccountUpsellActivity
import com.jalrirel.android.premiumsell2.internal.ui.postwinbackconfirm.PostWinbackConfirmActivity
import com.jalrirel.android.premiumsell2.internal.ui.standard.StandardSellActivity
import com.jalrirel.android.serialization.deserializeFromIntent
import com.jalrirel.android.serialization.serializeToIntent
import com.squareup.moshi.Moshi

/**
 * The ARR check runs first and casts the status to Active to read the subscription sku, so isArr()
 * being true is expected to imply an Active status. Expired statuses then branch on winback
 * eligibility, and every other status gets GoogleYearly.
 */
internal fun getCheckoutStrat(status: UserPremiumStatus): CheckoutStrat {
    return when {
        status.isArr() -> CheckoutStrat.GoogleArr(status.requireActiveSubSku())
        status is UserPremiumStatus.Expired -> status.toCheckoutStrat()
        else -> CheckoutStrat.GoogleYearly
    }
}

private fun UserPremiumStatus.requireActiveSubSku(): String = (this as UserPremiumStatus.Active).sub.sku

internal fun Context.getSellPageLaunchIntent(
    bloat: EngagementBloat,
    uiType: UIType,
    checkoutStrat: CheckoutStrat,
    moshi: Moshi
): Intent {

    // Each with* step writes one extra into the same Intent and returns it, so the chain yields a
    // single Intent carrying all three values.
    return uiType.toBaseSellPageIntent(this)
        .withBloat(bloat, moshi)
        .withUiType(uiType, moshi)
        .withCheckoutType(checkoutStrat, moshi)
}

private fun UIType.toBaseSellPageIntent(context: Context): Intent {

    // The singleton objects are matched by equality. Any StandardSellPage, whatever its content
    // type, falls through to StandardSellActivity.
    return if (this == UIType.SensorPreSell)
        Intent(context, PostAccountUpsellActivity::class.java)
    else if (this == UIType.Alternate)
        Intent(context, AlternateSellPageActivity::class.java)
    else if (this == UIType.Downsell)
        Intent(context, DownsellActivity::class.java)
    else Intent(context, StandardSellActivity::class.java)
}

private fun UserPremiumStatus.Expired.toCheckoutStrat(): CheckoutStrat {
    // Immediately eligible expired subscriptions get the one-tap strategy, which carries the
    // subscription itself; all others get ExpGoogleOnly.
    return if (sub.immediateWinbackEligible) CheckoutStrat.ExpOneTap(sub)
    else CheckoutStrat.ExpGoogleOnly
}

private fun Intent.withBloat(engagementBloat: EngagementBloat, moshi: Moshi): Intent {
    serializeToIntent(moshi, this, "BLOAT_KEY", engagementBloat, EngagementBloat::class.java)
    return this
}

/**
 * ARR and Expired statuses always get Downsell whatever the bloat says. Only NoSubscriptions can
 * reach the pre-sell or alternate pages, and other statuses get a standard page styled from the
 * bloat. Example: with entry SETUP_SENSOR, NoSubscriptions yields Alternate, while an Active
 * non-ARR status yields StandardSellPage(COMPARISON_STYLE).
 */
internal fun getUIType(status: UserPremiumStatus, bloat: EngagementBloat): UIType {

    val arrOrExp = status.isArr() || status is UserPremiumStatus.Expired
    val noSubs = status is UserPremiumStatus.NoSubscriptions

    return if (arrOrExp) UIType.Downsell
    else if (noSubs) bloat.uiTypeForNoSubs()
    else UIType.StandardSellPage(bloat.toUIContentType())
}

/**
 * Rules are tried top to bottom and the first match wins. Most rules need both entry point and
 * feature, the CONDITION_PAGE rules also need an exact list index, and SETUP_SENSOR and
 * TAP_TO_SCAN match on entry point alone. Unmatched input becomes TAILORED_STYLE. Example:
 * CONDITION_PAGE with EMISSIONS_PRECHECK and index 2 gives COMPARISON_STYLE, but index 5 or a null
 * index falls through to TAILORED_STYLE.
 */
internal fun EngagementBloat.toUIContentType(): UIType.StandardSellPage.UIContentType {

    val entry = entryPoint
    val feature = feature
    val itemIndex = listItemIndex

    return if (
        entry == PremiumSellEntryPoint.ADVANCED_DATA &&
        feature == PremiumFeature.EMISSIONS_PRECHECK
    ) UIType.StandardSellPage.UIContentType.COMPARISON_STYLE

    else if (
        entry == PremiumSellEntryPoint.ADVANCED_DATA &&
        feature == PremiumFeature.CONFIRMED_FIX
    ) UIType.StandardSellPage.UIContentType.HYBRID

    else if (
        entry == PremiumSellEntryPoint.DETAILS_SEVERITY &&
        feature == PremiumFeature.HOTLINE
    ) UIType.StandardSellPage.UIContentType.HYBRID

    else if (
        entry == PremiumSellEntryPoint.DETAILS_SEVERITY &&
        feature == PremiumFeature.ISSUE_FREQUENCY
    ) UIType.StandardSellPage.UIContentType.COMPARISON_STYLE

    else if (
        entry == PremiumSellEntryPoint.HISTORY &&
        feature == PremiumFeature.INCIDENT_HISTORY
    ) UIType.StandardSellPage.UIContentType.TAILORED_STYLE

    else if (
        entry == PremiumSellEntryPoint.DIAGNOSTIC_FLOWCHART &&
        feature == PremiumFeature.HOTLINE
    ) UIType.StandardSellPage.UIContentType.COMPARISON_STYLE

    else if (
        entry == PremiumSellEntryPoint.CONDITION_PAGE &&
        feature == PremiumFeature.ISSUE_FORECAST
    ) UIType.StandardSellPage.UIContentType.TAILORED_STYLE

    else if (
        entry == PremiumSellEntryPoint.CONDITION_PAGE &&
        feature == PremiumFeature.EMISSIONS_PRECHECK &&
        itemIndex != null && itemIndex == 1
    ) UIType.StandardSellPage.UIContentType.HYBRID

    else if (
        entry == PremiumSellEntryPoint.CONDITION_PAGE &&
        feature == PremiumFeature.EMISSIONS_PRECHECK &&
        itemIndex != null && itemIndex == 2
    ) UIType.StandardSellPage.UIContentType.COMPARISON_STYLE

    else if (
        entry == PremiumSellEntryPoint.CONDITION_PAGE &&
        feature == PremiumFeature.INCIDENT_HISTORY &&
        itemIndex != null && itemIndex == 3
    ) UIType.StandardSellPage.UIContentType.HYBRID

    else if (
        entry == PremiumSellEntryPoint.CONDITION_PAGE &&
        feature == PremiumFeature.HOTLINE &&
        itemIndex != null && itemIndex == 4
    ) UIType.StandardSellPage.UIContentType.HYBRID

    else if (
        entry == PremiumSellEntryPoint.SETUP_SENSOR
    ) UIType.StandardSellPage.UIContentType.COMPARISON_STYLE

    else if (
        entry == PremiumSellEntryPoint.SIDE_MENU &&
        feature == PremiumFeature.HOTLINE
    ) UIType.StandardSellPage.UIContentType.TAILORED_STYLE

    else if (
        entry == PremiumSellEntryPoint.SIDE_MENU &&
        feature == PremiumFeature.ISSUE_FREQUENCY
    ) UIType.StandardSellPage.UIContentType.COMPARISON_STYLE

    else if (
        entry == PremiumSellEntryPoint.TAP_TO_SCAN
    ) UIType.StandardSellPage.UIContentType.TAILORED_STYLE

    else if (
        entry == PremiumSellEntryPoint.TOOLBOX &&
        feature == PremiumFeature.EMISSIONS_PRECHECK
    ) UIType.StandardSellPage.UIContentType.COMPARISON_STYLE

    else if (
        entry == PremiumSellEntryPoint.TOOLBOX &&
        feature == PremiumFeature.ISSUE_FORECAST
    ) UIType.StandardSellPage.UIContentType.COMPARISON_STYLE

    else UIType.StandardSellPage.UIContentType.TAILORED_STYLE

}

/**
 * Both tests read only entryPoint, so at most one can match. Anything else gets a standard page
 * styled by toUIContentType.
 */
private fun EngagementBloat.uiTypeForNoSubs(): UIType {

    return if (this.isPostAccountUpsell()) UIType.SensorPreSell
    else if (this.isSetupSensor()) UIType.Alternate
    else UIType.StandardSellPage(this.toUIContentType())
}

private fun EngagementBloat.isPostAccountUpsell(): Boolean {
    return entryPoint == PremiumSellEntryPoint.POST_ACCOUNT_SELL_PAGE
}

private fun EngagementBloat.isSetupSensor(): Boolean {
    return entryPoint == PremiumSellEntryPoint.SETUP_SENSOR
}

/**
 * This function ignores whatever the launch returns.
 */
internal suspend fun Context.goToPostWinbackPage(activityLauncher: CoroutineContractLauncher<Intent, ActivityResult>) {
    activityLauncher.launch(PostWinbackConfirmActivity.getLaunchIntent(this))
}

/**
 * Only isOk() on the result decides this; no returned Intent data is read.
 */
internal fun ActivityResult.didSubscribeFromSellPage(): Boolean = isOk()

/**
 * Reads the extra written by withCheckoutType under the same key. A missing value throws, so the
 * Intent must come from getSellPageLaunchIntent.
 */
internal fun Intent.parseCheckoutStrat(moshi: Moshi): CheckoutStrat {
    return deserializeFromIntent(
        moshi,
        this,
        "CHECKOUT_TYPE_KEY",
        CheckoutStrat::class.java
    ) ?: throw IllegalArgumentException("No checkout type!!!")
}

/**
 * Pairs with withBloat through the shared key and throws when the extra is absent.
 */
internal fun Intent.parseEngagementBloat(moshi: Moshi): EngagementBloat {
    return deserializeFromIntent(
        moshi,
        this,
        "BLOAT_KEY",
        EngagementBloat::class.java
    ) ?: throw IllegalArgumentException("No Engagement Bloat!!!")
}

/**
 * Reads with the UIType base class and key used by withUiType, and throws when the extra is
 * absent.
 */
internal fun Intent.parseUIType(moshi: Moshi): UIType {
    return deserializeFromIntent(
        moshi,
        this,
        "UI_TYPE_KEY",
        UIType::class.java
    ) ?: throw IllegalArgumentException("No UI Type!!!")
}

/**
 * The key and class here must stay identical to those in parseCheckoutStrat, or reading back
 * fails.
 */
private fun Intent.withCheckoutType(checkoutStrat: CheckoutStrat, moshi: Moshi): Intent {
    serializeToIntent(moshi, this, "CHECKOUT_TYPE_KEY", checkoutStrat, CheckoutStrat::class.java)
    return this
}

/**
 * Serializes against the UIType base class rather than the runtime subtype, matching what
 * parseUIType reads.
 */
private fun Intent.withUiType(uiType: UIType, moshi: Moshi): Intent {
    serializeToIntent(moshi, this, "UI_TYPE_KEY", uiType, UIType::class.java)
    return this
}
