/*
 * Renders one premium feature row made of an icon, a header and a subtext. setFeature maps a
 * PremiumFeature to a fixed PremiumFeatureListItem of resource ids held in ListItems. bindListItem
 * then pushes those resources into the child views found in the inflated layout. Rows are built in
 * code through newInstance, and each sets its own layout params so that it spans the parent's
 * width.
 */
package com.jalrirel.android.premiumsell2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView

class PremiumSellFeatureView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

  init {
    View.inflate(context, R.layout.view_premium_sell_feature, this)
    // Gives the row full parent width and content height from the start, since newInstance passes
    // no attributes that could set them.
    layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  companion object {
    fun newInstance(context: Context) = PremiumSellFeatureView(context)
  }

  /**
   * Holds only resource ids; the strings are resolved against the view's Context at bind time.
   */
  data class PremiumFeatureListItem(
    @DrawableRes val imageRes: Int,
    @StringRes val headerTextRes: Int,
    @StringRes val subtextRes: Int,
  )

  object ListItems {
    val hotlineListItem = PremiumFeatureListItem(
      imageRes = R.drawable.premium_icon_mechanic_hotline,
      headerTextRes = R.string.mechanic_hotline_title,
      subtextRes = R.string.premium_sell_page_mechanic_hotline_subtext,
    )

    val confirmedFixListItem = PremiumFeatureListItem(
      imageRes = R.drawable.premium_icon_confirmed_fix,
      headerTextRes = R.string.confirmed_fix_title,
      subtextRes = R.string.premium_sell_page_confirmed_fix_subtext,
    )

    val emissionsReadinessListItem = PremiumFeatureListItem(
      imageRes = R.drawable.premium_icon_emissions_readiness,
      headerTextRes = R.string.emissions_precheck_title,
      subtextRes = R.string.premium_sell_page_emissions_readiness_subtext,
    )

    val issueForecastListItem = PremiumFeatureListItem(
      imageRes = R.drawable.premium_icon_issue_forecast,
      headerTextRes = R.string.issue_forecast_title,
      subtextRes = R.string.premium_sell_page_issue_forecast_subtext,
    )

    val issueFrequencyListItem = PremiumFeatureListItem(
      imageRes = R.drawable.premium_icon_issue_frequency,
      headerTextRes = R.string.issue_frequency_title,
      subtextRes = R.string.premium_sell_page_issue_frequency_subtext
    )

    /**
     * Row data for INCIDENT_HISTORY, which toListItem maps here; unlike PremiumFeature.toSubtext,
     * it carries a subtext resource.
     */
    val renlaNex = PremiumFeatureListItem(
      imageRes = R.drawable.incident_history_premium_sell_icon,
      headerTextRes = R.string.incident_history_title,
      subtextRes = R.string.premium_select_incident_history_subtext
    )

  }

  /**
   * An exhaustive when, so a new PremiumFeature constant will not compile until it has a row here.
   */
  private fun PremiumFeature.toListItem() = when (this) {
    PremiumFeature.HOTLINE -> ListItems.hotlineListItem
    PremiumFeature.EMISSIONS_PRECHECK -> ListItems.emissionsReadinessListItem
    PremiumFeature.ISSUE_FREQUENCY -> ListItems.issueFrequencyListItem
    PremiumFeature.ISSUE_FORECAST -> ListItems.issueForecastListItem
    PremiumFeature.CONFIRMED_FIX -> ListItems.confirmedFixListItem
    PremiumFeature.INCIDENT_HISTORY -> ListItems.renlaNex
  }

  /**
   * Each call overwrites all three views, so a recycled row keeps nothing from the feature it
   * showed before.
   */
  private fun bindListItem(listItem: PremiumFeatureListItem) {
    iconImage.setImageResource(listItem.imageRes)
    headerText.text = context.getString(listItem.headerTextRes)
    subtext.text = context.getString(listItem.subtextRes)
  }

  /**
   * These getters call findViewById on every access, and !! throws if the inflated layout lacks
   * the id.
   */
  private val iconImage: AppCompatImageView
    get() = findViewById<AppCompatImageView>(R.id.icon_image)!!

  private val headerText: TextView
    get() = findViewById<TextView>(R.id.header_text)!!

  private val subtext: TextView
    get() = findViewById<TextView>(R.id.downsell_subtext)!!

  fun setFeature(feature: PremiumFeature) {
    bindListItem(feature.toListItem())
  }
}
