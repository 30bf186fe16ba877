/*
 * A drawer entry whose icon, title and click action depend on the user's subscription status. Each
 * DrawerItem call reads the status from billing again, maps it to one of three delegates and
 * forwards the call to that delegate. Because of this, a bind and a later click can use different
 * delegates if the status changes between them. All delegates share a sealed base that fixes the
 * shield icon and the engagement name, and casts the activity before a subclass handles the click.
 */
package com.jalrirel.android.optionsdrawer

import android.net.Uri
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.extensions.bindStringResource
import com.jalrirel.android.extensions.tintToColorInt
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell2.launchSellPage
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R
import com.squareup.moshi.Moshi

class PremiumDrawerItem(
    private val billing: AppBilling,
    private val moshi: Moshi,
    private val browserLauncher: BrowserLauncher,
) : DrawerItem {

    override suspend fun bindIcon(imageView: AppCompatImageView, tintColor: Int?) {
        getDelegate().bindIcon(imageView, tintColor)
    }

    override suspend fun bindTitle(textView: TextView) {
        getDelegate().bindTitle(textView)
    }

    override suspend fun onClick(activity: MainActivityInterface) {
        getDelegate().onClick(activity)
    }

    override val engagementName: String
        get() = "premium"

    /**
     * Nothing is cached, so every bind or click suspends on the billing lookup before it does any
     * work.
     */
    private suspend fun getDelegate() = billing.getUserPremiumStatus().toDelegate()

    /**
     * Expired goes to the premium home page, and NoSubscriptions goes to the sell page with that
     * status passed along; an Active status needs a further check.
     */
    private fun UserPremiumStatus.toDelegate() = when (this) {
        is UserPremiumStatus.Active -> toActiveSubDelegate()
        is UserPremiumStatus.Expired -> Delegates.PremiumHome()
        UserPremiumStatus.NoSubscriptions -> Delegates.BasicSellPage(
            status = this,
            moshi = moshi,
        )
    }

    /**
     * An active subscription with a billing issue shows the "action required" entry, which links
     * to subscription management; any other active subscription goes to the premium home page.
     */
    private fun UserPremiumStatus.Active.toActiveSubDelegate() = when {
        sub.billingIssueFound -> Delegates.ManageSubscription(
            sub.sku, browserLauncher
        )
        else -> Delegates.PremiumHome()
    }

    // Drawer item variants chosen by the user's subscription status.
    object Delegates {

        class BasicSellPage(
            private val status: UserPremiumStatus,
            private val moshi: Moshi,
        ) : DelegatePremiumItem() {
            override suspend fun bindTitle(textView: TextView) {
                textView.bindStringResource(stringRes = R.string.premium_title_with_app_name)
            }

            override suspend fun onClickWithMainCast(activity: MainActivity) {
                // The SIDE_MENU entry point marks the sell page as opened from the drawer; the
                // other two engagement fields are left null.
                launchSellPage(
                    activity,
                    activity.activityLauncher,
                    status,
                    EngagementBloat(PremiumSellEntryPoint.SIDE_MENU, null, null),
                    moshi,
                )
            }
        }

        /**
         * Subclasses supply only the title and the click; the icon, the engagement name and the
         * activity cast are final here.
         */
        sealed class DelegatePremiumItem : DrawerItem {
            final override val engagementName: String
                get() = "premium"

            final override suspend fun bindIcon(imageView: AppCompatImageView, tintColor: Int?) {
                AndroidImage.fromImageId(R.drawable.premium_shield)
                    .bindToImageView(imageView)

                // The tint is applied after the image is bound, and a null tint leaves the
                // drawable's own colours.
                if (tintColor != null) imageView.tintToColorInt(tintColor)
            }

            final override suspend fun onClick(activity: MainActivityInterface) {
                // The caller must pass a MainActivity; any other MainActivityInterface fails this
                // cast with ClassCastException.
                onClickWithMainCast(activity as MainActivity)
            }

            abstract suspend fun onClickWithMainCast(activity: MainActivity)
        }

        class ManageSubscription(
            private val sku: String,
            private val browserLauncher: BrowserLauncher,
        ) : DelegatePremiumItem() {
            override suspend fun bindTitle(textView: TextView) {
                textView.bindStringResource(stringRes = R.string.action_required)
            }

            override suspend fun onClickWithMainCast(activity: MainActivity) {
                // The package name is a fixed literal, not read from the activity.
                val packageName = "com.jalrirel.two"
                browserLauncher.launch(
                    context = activity,
                    uri = getPlayStoreUrl(sku = sku, packageName = packageName)
                )
            }

            /**
             * Both values go into the query as given, e.g. sku "monthly" yields
             * ...subscriptions?sku=monthly&package=com.jalrirel.two.
             */
            private fun getPlayStoreUrl(sku: String, packageName: String): Uri =
                Uri.parse("https://play.google.com/store/account/subscriptions?sku=$sku&package=$packageName")

            companion object
        }

        class PremiumHome() : DelegatePremiumItem() {
            override suspend fun bindTitle(textView: TextView) {
                textView.bindStringResource(stringRes = R.string.premium_title_with_app_name)
            }

            override suspend fun onClickWithMainCast(activity: MainActivity) {
                // The drawer is closed before the pager moves, so the premium home page is visible
                // once the scroll ends.
                activity.closeDrawers()
                activity.scrollToPage(MainActivityInterface.MainPage.PREMIUM_HOME)
            }
        }
    }
}
