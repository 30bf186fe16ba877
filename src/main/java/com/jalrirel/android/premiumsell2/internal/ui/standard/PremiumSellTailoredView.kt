/*
 * Tailored sell page built around one priority feature: the top view shows it and the features
 * list leaves it out. The feature is set by the factory and applied on each attach.
 */
package com.jalrirel.android.premiumsell2.internal.ui.standard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.databinding.ViewPremiumSellTailoredBinding

internal class PremiumSellTailoredView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        fun withPriorityFeature(
            context: Context,
            priorityFeature: PremiumFeature?
        ) = PremiumSellTailoredView(context).apply {
            // A null feature falls back to the default, so the view always has a feature to show.
            this.priorityFeature = priorityFeature ?: defaultPriorityFeature
        }

        private val defaultPriorityFeature
            get() = PremiumFeature.ISSUE_FORECAST
    }

    /**
     * Inflated at construction and attached to this view, so the top view and feature list exist
     * before any attach.
     */
    private val binding =
        ViewPremiumSellTailoredBinding.inflate(LayoutInflater.from(context), this, true)

    private var priorityFeature: PremiumFeature =
        defaultPriorityFeature

    /**
     * The feature is applied here rather than in the factory, so it is set once apply has assigned
     * it, and again on each re-attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding.topView.bindPriorityFeature(priorityFeature)

        binding.featuresListView.setExcludedFeature(priorityFeature)
    }
}
