/*
 * Drawer entry for premium that asks billing for the user's premium status and forwards title,
 * icon and click to a delegate chosen from that status. All delegates share the shield icon and
 * the "premium" engagement name. They differ in title and click action: move the main pager to the
 * premium home page, launch the sell page, or open the store's subscription page in a browser.
 * Nothing is cached, so each bind or click looks up the status again and may see a different one
 * if it changes in between.
 */
package com.jalrirel.android.drawer

import android.net.Uri
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.extensions.bindStringResource
import com.jalrirel.android.extensions.tintToColorInt
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.interfaces.ManagesPager
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.premiumbilling.getUserPremiumStatus
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.PremiumSellLauncher
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

class PremiumDrawerItem(
    private val billing: AppBilling,
    private val launcher: PremiumSellLauncher,
    private val browserLauncher: BrowserLauncher,
) : DrawerItem {

    /**
     * Suspends for a fresh status lookup on every call; the delegate it returns is used once and
     * then dropped.
     */
    private suspend fun getDelegate(): Delegates.DelegatePremiumItem {
        return billing.getUserPremiumStatus().toDelegate()
    }

    private sealed class Delegates {

        abstract class DelegatePremiumItem : DrawerItem {

            abstract suspend fun onClickWithMainCast(activity: MainActivity)

            /**
             * Final, so every status shows the same shield image; the tint is applied only when a
             * color is given, otherwise the drawable keeps its own colors.
             */
            final override suspend fun bindIcon(view: AppCompatImageView, color: Int?) {
                AndroidImage.fromImageId(R.drawable.premium_shield).bindToImageView(view)
                color?.let { view.tintToColorInt(it) }
            }

            final override suspend fun onClick(mai: MainActivityInterface) {
                // The interface must be a MainActivity instance, because this cast throws
                // ClassCastException for any other implementation.
                onClickWithMainCast(mai as MainActivity)
            }

            final override fun getEngagementName(): String = "premium"
        }

        class PremiumHome : DelegatePremiumItem() {

            override suspend fun bindTitle(view: TextView) {
                view.bindStringResource(R.string.premium_title_with_app_name)
            }

            override suspend fun onClickWithMainCast(activity: MainActivity) {
                // The drawer is closed first, then the main pager moves to the premium home page.
                activity.closeDrawers()
                activity.scrollToPage(ManagesPager.MainPage.PREMIUM_HOME)
            }
        }

        class BasicSellPage(
            private val status: UserPremiumStatus,
            private val launcher: PremiumSellLauncher
        ) : DelegatePremiumItem() {

            override suspend fun bindTitle(view: TextView) {
                view.bindStringResource(R.string.premium_title_with_app_name)
            }

            override suspend fun onClickWithMainCast(activity: MainActivity) {
                // Marks the sell page launch as coming from the side menu; the two other fields
                // are null.
                val bloat = EngagementBloat(PremiumSellEntryPoint.SIDE_MENU, null, null)
                launcher.launchSellPage(activity, status, bloat)
            }
        }

        class ManageSubscription(
            private val sku: String,
            private val browserLauncher: BrowserLauncher
        ) : DelegatePremiumItem() {

            override suspend fun bindTitle(view: TextView) {
                view.bindStringResource(R.string.action_required)
            }

            override suspend fun onClickWithMainCast(activity: MainActivity) {
                browserLauncher.launch(activity, getPlayStoreUrl(sku, "com.jalrirel.two"))
            }

            private fun getPlayStoreUrl(sku: String, packageName: String): Uri {
                // The sku and package name go into the query string as given.
                return Uri.parse("https://play.google.com/store/account/subscriptions?sku=$sku&package=$packageName")
            }

            companion object
        }
    }

    // A billing issue sends the user to the store's subscription management page
    private fun UserPremiumStatus.Active.toActiveSubDelegate(): Delegates.DelegatePremiumItem {
        // Without a billing issue, an active subscriber goes to premium home, like an expired one.
        return if (sub.billingIssueFound)
            Delegates.ManageSubscription(sku = sub.sku, browserLauncher = browserLauncher)
        else
            Delegates.PremiumHome()
    }

    private fun UserPremiumStatus.toDelegate(): Delegates.DelegatePremiumItem {
        // The when is exhaustive over the status types; NoSubscriptions is matched by equality and
        // passed on as the status for the sell page.
        return when (this) {
            is UserPremiumStatus.Active -> toActiveSubDelegate()
            is UserPremiumStatus.Expired -> Delegates.PremiumHome()
            UserPremiumStatus.NoSubscriptions -> Delegates.BasicSellPage(this, launcher)
        }
    }

    /**
     * Same name the delegates return, so the name does not depend on status and needs no billing
     * call.
     */
    override fun getEngagementName(): String = "premium"

    /**
     * Title, icon and click each resolve their own delegate, so one render makes two billing
     * lookups.
     */
    override suspend fun bindTitle(view: TextView) = getDelegate().bindTitle(view)
    override suspend fun bindIcon(view: AppCompatImageView, color: Int?) =
        getDelegate().bindIcon(view, color)

    override suspend fun onClick(mai: MainActivityInterface) = getDelegate().onClick(mai)
}
