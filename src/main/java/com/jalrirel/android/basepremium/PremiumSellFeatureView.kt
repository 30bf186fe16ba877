/*
 * Renders one premium feature row with an icon, a header and a subtext. A PremiumFeature goes
 * through toListItem to a fixed resource triple in ListItems. bindListItem then resolves the
 * strings and sets the views, which are looked up by id on each access after init inflates the
 * layout.
 */
package com.jalrirel.android.basepremium

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

class PremiumSellFeatureView(
	context: Context,
	attrs: AttributeSet? = null,
	defaultStyle: Int = 0
) : BaseCustomView(context, attrs, defaultStyle) {

	/**
	 * Shared resource triples, one per feature, reused by every row instead of being rebuilt on
	 * each bind.
	 */
	object ListItems {
		val hotlineListItem = PremiumFeatureListItem(
			R.drawable.premium_icon_mechanic_hotline,
			R.string.mechanic_hotline_title,
			R.string.premium_sell_page_mechanic_hotline_subtext
		)
		val confirmedFixListItem = PremiumFeatureListItem(
			R.drawable.premium_icon_confirmed_fix,
			R.string.confirmed_fix_title,
			R.string.premium_sell_page_confirmed_fix_subtext
		)
		val emissionsReadinessListItem = PremiumFeatureListItem(
			R.drawable.premium_icon_emissions_readiness,
			R.string.emissions_precheck_title,
			R.string.premium_sell_page_emissions_readiness_subtext
		)
		val issueForecastListItem = PremiumFeatureListItem(
			R.drawable.premium_icon_issue_forecast,
			R.string.issue_forecast_title,
			R.string.premium_sell_page_issue_forecast_subtext
		)
		val issueFrequencyListItem = PremiumFeatureListItem(
			R.drawable.premium_icon_issue_frequency,
			R.string.issue_frequency_title,
			R.string.premium_sell_page_issue_frequency_subtext
		)
		/**
		 * Used for INCIDENT_HISTORY; its subtext comes from
		 * premium_select_incident_history_subtext, not from the premium_sell_page set the other
		 * items use.
		 */
		val renlaNex = PremiumFeatureListItem(R.drawable.incident_history_premium_sell_icon,
			R.string.incident_history_title,
			R.string.premium_select_incident_history_subtext)
	}

	/**
	 * Holds resource ids only; the drawable and strings are resolved when bindListItem runs, so
	 * the current context's resources decide the text.
	 */
	data class PremiumFeatureListItem(
		@DrawableRes val imageRes: Int,
		@StringRes val headerTextRes: Int,
		@StringRes val subtextRes: Int
	)

	private val iconImage get() = findViewById<AppCompatImageView>(R.id.icon_image)
	private val headerText get() = findViewById<TextView>(R.id.header_text)
	private val subtext get() = findViewById<TextView>(R.id.downsell_subtext)

	init {
		inflate(context, R.layout.view_premium_sell_feature, this)
		/**
		 * Full width, with height wrapping the content.
		 */
		layoutParams = FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)
	}

	fun bindListItem(item: PremiumFeatureListItem) {

		iconImage.setImageResource(item.imageRes)
		headerText.text = context.getString(item.headerTextRes)
		subtext.text = context.getString(item.subtextRes)

	}

	fun setFeature(feature: PremiumFeature) {
		val listItem = feature.toListItem()
		bindListItem(listItem)
	}

	/**
	 * Member extension, callable only within this view; the when covers every constant, so a new
	 * PremiumFeature constant must get a list item here to compile.
	 */
	fun PremiumFeature.toListItem() = when (this) {
		PremiumFeature.HOTLINE -> ListItems.hotlineListItem
		PremiumFeature.ISSUE_FORECAST -> ListItems.issueForecastListItem
		PremiumFeature.ISSUE_FREQUENCY -> ListItems.issueFrequencyListItem
		PremiumFeature.CONFIRMED_FIX -> ListItems.confirmedFixListItem
		PremiumFeature.EMISSIONS_PRECHECK -> ListItems.emissionsReadinessListItem
		PremiumFeature.INCIDENT_HISTORY -> ListItems.renlaNex
	}

	companion object {
		/**
		 * Builds a row with no attributes and the default style, as
		 * FeaturesAdapter.onCreateViewHolder uses it.
		 */
		fun newInstance(context: Context): PremiumSellFeatureView {
			return PremiumSellFeatureView(context)
		}
	}
}
