/*
 * Declares the five steps that configure the premium sell page and, in Impl, answers each one by
 * reading the matching variant from SellPageVariantProvider and handing it to a binding object,
 * which then builds or adjusts the target view. Impl keeps no mutable state of its own, so each
 * call creates a fresh binding and a step can be repeated. The toolbar variant drives both the
 * options menu and the back button. Header and content bindings also take data from the request,
 * and only the header binding uses the A/B tester. The code here imposes no order on the calls.
 */
package com.jalrirel.android.premiumsell.internal.ui

import android.view.Menu
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar

import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.premiumsell.SellPageRequest
import com.jalrirel.android.premiumsell.internal.sellpageconfig.SellPageVariantProvider
import com.jalrirel.android.premiumsell.internal.ui.bindings.ActionBarBackButtonBinding
import com.jalrirel.android.premiumsell.internal.ui.bindings.ContentViewTypeBinding
import com.jalrirel.android.premiumsell.internal.ui.bindings.FooterViewBinding
import com.jalrirel.android.premiumsell.internal.ui.bindings.HeaderTextBinding
import com.jalrirel.android.premiumsell.internal.ui.bindings.OptionsMenuBinding
import com.jalrirel.android.premiumsell.internal.ui.views.header.PremiumSellHeaderView

internal interface SellPageUIClient {

    /** Configures the header view - sets up the text etc according to the used variant */
    fun configureHeaderText(headerView: PremiumSellHeaderView, subscriptionPackage: SubForSale)

    /** Configures the options menu according to the toolbar variant */
    fun configureOptionsMenu(activity: BaseActivity, menu: Menu)

    /**
     * The main content of the page, chosen by the content variant
     */
    fun configureContentView(contentFrame: FrameLayout)

    /**
     * Refers to the section containing the CTA button and associated description
     */
    fun configureFooterView(footerFrame: FrameLayout, subscriptionPackage: SubForSale, onCheckoutClicked: () -> Unit)

    /**
     * Sets up the toolbar's navigation control according to the toolbar variant; for one variant
     * it leaves the toolbar untouched.
     */
    fun configureBackButton(activity: BaseActivity, toolbar: Toolbar)

    /**
     * All three constructor values are read on every configure call and never reassigned.
     */
    class Impl(
        val variantProvider: SellPageVariantProvider,
        val request: SellPageRequest,
        val abTester: AppAbTester
    ) : SellPageUIClient {

        override fun configureHeaderText(
            headerView: PremiumSellHeaderView,
            subscriptionPackage: SubForSale
        ) {
            // Unlike the other bindings, the header needs the request and the A/B tester in
            // addition to its variant and the package.
            HeaderTextBinding(variantProvider.headerVariant, subscriptionPackage, request, abTester).bind(headerView)
        }

        override fun configureOptionsMenu(activity: BaseActivity, menu: Menu) {
            OptionsMenuBinding.from(variantProvider.toolbarVariant).bind(activity, menu)
        }

        override fun configureContentView(contentFrame: FrameLayout) {
            // The request's feature may be null; ContentViewTypeBinding.get substitutes a default
            // only for the tailored variant.
            ContentViewTypeBinding.get(variantProvider.contentVariant, request.bloat.feature)
                .bind(contentFrame)
        }

        override fun configureFooterView(
            footerFrame: FrameLayout,
            subscriptionPackage: SubForSale,
            onCheckoutClicked: () -> Unit
        ) {
            // The whole provider is passed here because FooterViewBinding.from reads footerVariant
            // itself.
            FooterViewBinding.from(variantProvider, subscriptionPackage, onCheckoutClicked).bind(footerFrame)
        }

        override fun configureBackButton(activity: BaseActivity, toolbar: Toolbar) {
            // This reads the same toolbarVariant as configureOptionsMenu, so the menu and the
            // navigation icon always follow one variant.
            ActionBarBackButtonBinding.from(variantProvider.toolbarVariant).bind(activity, toolbar)
        }

    }
}
