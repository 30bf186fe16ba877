/*
 * Shows a premium-sell screen built around one priority feature. The feature is passed in through
 * the view's arguments, the top view is bound to it, and the feature list is told to leave it out.
 * Arguments must be set before the view is attached, and withPriorityFeature does that.
 */
package com.jalrirel.android.premiumsell.internal.ui.views.content

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.jalrirel.android.basepremium.PremiumFeature
import com.jalrirel.android.basepremium.PremiumSellFeatureListView
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

class PremiumSellTailoredView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_premium_sell_tailored, this)
    }

    /**
     * Child views are looked up on each access rather than cached, so they only resolve after the
     * init block has inflated the layout.
     */
    private val topView: PremiumSellTailoredTopView
        get() = findViewById(R.id.top_view)
    private val featuresListView: PremiumSellFeatureListView
        get() = findViewById(R.id.features_list_view)

    /**
     * Read from the arguments on every access. Throws IllegalArgumentException if the key is
     * absent or holds something that is not a PremiumFeature.
     */
    private val priorityFeature: PremiumFeature
        get() {
            val currentArguments = arguments
            return currentArguments.raw[TAILORED_VIEW_PRIORITY_FEATURE_KEY] as? PremiumFeature
                ?: throw IllegalArgumentException(
                    "Expected key $TAILORED_VIEW_PRIORITY_FEATURE_KEY of type ${PremiumFeature::class.java} in arguments $currentArguments"
                )
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        topView.bindPriorityFeature(priorityFeature)
        featuresListView.setExcludedFeature(priorityFeature)
    }

    companion object {
        private const val TAILORED_VIEW_PRIORITY_FEATURE_KEY = "TAILORED_VIEW_PRIORITY_FEATURE_KEY"

        /**
         * Building the view this way avoids the throw in priorityFeature, because the arguments
         * are set before the caller can attach the view.
         */
        fun withPriorityFeature(context: Context, priorityFeature: PremiumFeature): PremiumSellTailoredView {
            val priorityArguments = ArgumentsBuilder().apply {
                put(TAILORED_VIEW_PRIORITY_FEATURE_KEY, priorityFeature)
            }.build()
            return PremiumSellTailoredView(context).apply {
                arguments = priorityArguments
            }
        }
    }

}
