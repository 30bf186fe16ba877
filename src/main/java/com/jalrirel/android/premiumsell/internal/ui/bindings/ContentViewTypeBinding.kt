/*
 * Chooses and installs the main body view of the sell page. get maps a ContentVariant to a binding
 * through an exhaustive when, and bind creates that binding's view from the frame's context and
 * puts it in place of whatever the frame held. Only Tailored carries data, the feature to put
 * first, so it is a data class, while every other variant is a singleton object.
 */
package com.jalrirel.android.premiumsell.internal.ui.bindings

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.jalrirel.android.basepremium.PremiumFeature
import com.jalrirel.android.premiumsell.internal.sellpageconfig.variants.ContentVariant
import com.jalrirel.android.premiumsell.internal.ui.views.content.ComparisonContentView
import com.jalrirel.android.premiumsell.internal.ui.views.content.DownsellContentView
import com.jalrirel.android.premiumsell.internal.ui.views.content.HybridContentView
import com.jalrirel.android.premiumsell.internal.ui.views.content.PremiumSellTailoredView
import com.jalrirel.android.premiumsell.internal.ui.views.content.UpgradeContentView

internal sealed class ContentViewTypeBinding {

    /** The bound container frame layout for this view */
    fun bind(contentFrame: FrameLayout) {
        val context = contentFrame.context
        val contentView = getContentView(context)
        // Clearing first means a repeated bind replaces the old content instead of stacking a
        // second view; a new view is built on every call.
        contentFrame.removeAllViews()
        contentFrame.addView(contentView)
    }

    abstract fun getContentView(context: Context): View

    companion object {
        /**
         * This fallback applies only when the request has no feature, and only TAILORED_STYLE uses
         * it.
         */
        private val defaultContentForFeature: PremiumFeature = PremiumFeature.CONFIRMED_FIX

        fun get(variant: ContentVariant, feature: PremiumFeature?): ContentViewTypeBinding {
            return when (variant) {
                // For example, with a null feature this yields Tailored(CONFIRMED_FIX); every
                // other variant ignores the feature entirely.
                ContentVariant.TAILORED_STYLE -> Tailored(feature ?: defaultContentForFeature)
                ContentVariant.COMPARISON_STYLE -> Comparison
                ContentVariant.HYBRID -> Hybrid
                ContentVariant.UPGRADE -> Upgrade
                ContentVariant.DOWNSELL -> Downsell
            }
        }
    }

    /* ------------------------------------------------- Variants ------------------------------------------------- */

    data class Tailored(val feature: PremiumFeature) : ContentViewTypeBinding() {
        override fun getContentView(context: Context): View {
            return PremiumSellTailoredView.withPriorityFeature(context, feature)
        }
    }

    object Comparison : ContentViewTypeBinding() {
        override fun getContentView(context: Context): View {
            return ComparisonContentView.newInstance(context)
        }
    }

    object Hybrid : ContentViewTypeBinding() {
        override fun getContentView(context: Context): View {
            return HybridContentView.newInstance(context)
        }
    }

    object Upgrade : ContentViewTypeBinding() {
        override fun getContentView(context: Context): View {
            // Upgrade and Downsell call the view constructors directly, while the other variants
            // go through the views' factory methods.
            return UpgradeContentView(context)
        }
    }

    object Downsell : ContentViewTypeBinding() {
        override fun getContentView(context: Context): View {
            return DownsellContentView(context)
        }
    }

}
