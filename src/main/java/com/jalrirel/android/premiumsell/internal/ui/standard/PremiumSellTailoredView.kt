/*
 * Tailored premium page that puts one PremiumFeature at the top and lists the others below it.
 * withPriorityFeature stores the feature in the view's arguments. On attach, priorityFeature reads
 * it back, binds it into the top view and excludes it from the feature list, so it is not shown
 * twice.
 */
package com.jalrirel.android.premiumsell.internal.ui.standard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellFeatureListView
import com.jalrirel.android.premiumsell.R

class PremiumSellTailoredView
	constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	:
	BaseCustomView(context, attrs, defStyleAttr)
{

	companion object
	{
		private const val FEATURE_KEY = "TAILORED_VIEW_PRIORITY_FEATURE_KEY"

		fun withPriorityFeature(
			context: Context,
			feature: PremiumFeature?
		): PremiumSellTailoredView
		{
			val builder = ArgumentsBuilder()
			// Falls back to the hotline feature when none is given
			builder.put(FEATURE_KEY, feature ?: PremiumFeature.HOTLINE)
			val arguments: Arguments = builder.build()
			val view = PremiumSellTailoredView(context)
			view.arguments = arguments
			return view
		}
	}

	init
	{
		View.inflate(context, R.layout.view_premium_sell_tailored, this)
	}

	private val topView: PremiumSellTailoredTopView get() = findViewById(R.id.top_view)
	private val featuresListView: PremiumSellFeatureListView get() = findViewById(R.id.features_list_view)
	// Throws IllegalArgumentException when the arguments lack FEATURE_KEY or hold something other
	// than a PremiumFeature under it. This happens, for example, with a view built by its
	// constructor without going through withPriorityFeature.
	private val priorityFeature: PremiumFeature
		get()
		{
			val args: Arguments = arguments
			return args.raw[FEATURE_KEY] as? PremiumFeature
				?: throw IllegalArgumentException(
					"Expected key $FEATURE_KEY of type ${PremiumFeature::class.java} in arguments $args"
				)
		}

	override fun onAttachedToWindow()
	{
		super.onAttachedToWindow()
		// Each read of priorityFeature looks it up in the arguments again, and both reads here
		// yield the same feature.
		topView.bindPriorityFeature(priorityFeature)
		featuresListView.excludedFeature = priorityFeature
	}
}
