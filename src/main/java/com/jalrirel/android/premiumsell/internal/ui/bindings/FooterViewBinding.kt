/*
 * Builds the footer at the bottom of the sell page, which holds the checkout button. from picks a
 * binding by the provider's footerVariant, and bind swaps the frame's contents for a freshly built
 * footer on each call. Every variant wires the checkout callback. Only RegularSell also binds the
 * subscription details, so the Upgrade and Downsell bindings drop the SubForSale passed to from.
 */
package com.jalrirel.android.premiumsell.internal.ui.bindings

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.premiumsell.internal.sellpageconfig.SellPageVariantProvider
import com.jalrirel.android.premiumsell.internal.sellpageconfig.variants.FooterVariant
import com.jalrirel.android.premiumsell.internal.ui.views.footer.CheckoutFooterView
import com.jalrirel.android.premiumsell.internal.ui.views.footer.DownsellFooterView
import com.jalrirel.android.premiumsell.internal.ui.views.footer.SellFooter
import com.jalrirel.android.premiumsell.internal.ui.views.footer.UpgradeFooter

internal sealed class FooterViewBinding {

    /** The bound view frame that translates the sub for sale to the footer */
    fun bind(frameLayout: FrameLayout) {
        // Removing the old children first means rebinding replaces the footer rather than adding a
        // second one.
        frameLayout.removeAllViews()
        val context = frameLayout.context
        // getFooterView is typed as CheckoutFooterView, so it is cast to View for addView; an
        // implementation that is not a View would throw ClassCastException here.
        frameLayout.addView(getFooterView(context) as View)
    }

    /** The view that will be placed at the bottom of the page */
    abstract fun getFooterView(context: Context): CheckoutFooterView

    companion object {
        /** Gets the right binding based on the footer variant */
        fun from(
            variantProvider: SellPageVariantProvider,
            subscriptionInfo: SubForSale,
            checkoutClicked: () -> Unit
        ): FooterViewBinding {
            return when (variantProvider.footerVariant) {
                // Only the standard footer receives subscriptionInfo.
                FooterVariant.STANDARD_SELL -> RegularSell(subscriptionInfo, checkoutClicked)
                FooterVariant.UPGRADE -> Upgrade(checkoutClicked)
                FooterVariant.DOWNSELL -> Downsell(checkoutClicked)
            }
        }
    }

    /** The standard sell footer */
    class RegularSell(
        val subForSale: SubForSale,
        val checkoutClicked: () -> Unit
    ) : FooterViewBinding() {
        override fun getFooterView(context: Context): CheckoutFooterView {
            val footer = SellFooter(context)
            footer.setOnCheckoutClicked(checkoutClicked)
            footer.bindSubForSale(subForSale)
            return footer
        }
    }

    class Upgrade(val checkoutClicked: () -> Unit) : FooterViewBinding() {
        /**
         * The override narrows the return type to UpgradeFooter, so code holding an Upgrade
         * directly gets the concrete footer type.
         */
        override fun getFooterView(context: Context): UpgradeFooter {
            val footer = UpgradeFooter(context)
            footer.setOnCheckoutClicked(checkoutClicked)
            return footer
        }
    }

    class Downsell(val checkoutClicked: () -> Unit) : FooterViewBinding() {
        override fun getFooterView(context: Context): CheckoutFooterView {
            // also hands back the same footer after attaching the callback.
            return DownsellFooterView(context).also { it.setOnCheckoutClicked(checkoutClicked) }
        }
    }
}
