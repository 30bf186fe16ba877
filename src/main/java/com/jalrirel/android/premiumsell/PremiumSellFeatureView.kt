/*
 * Renders one premium-feature row with an icon, a header and a subtext. setFeature maps a
 * PremiumFeature value to a fixed PremiumFeatureListItem from ListItems, which holds only resource
 * ids. bindListItem then resolves those ids through the view's context and fills the child views.
 * The row inflates its own layout and sets its own size in init, so a bare newInstance call, as
 * the list adapter makes, yields a ready-to-bind row.
 */
package com.jalrirel.android.premiumsell

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.framework.controller.BaseCustomView

class PremiumSellFeatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    companion object {
        fun newInstance(context: Context): PremiumSellFeatureView {
            return PremiumSellFeatureView(context)
        }
    }

    /**
     * These getters look up the children on each access; they resolve only because init has
     * already inflated the layout.
     */
    private val headerText get() = findViewById<TextView>(R.id.header_text)
    private val subtext get() = findViewById<TextView>(R.id.downsell_subtext)
    private val iconImage get() = findViewById<AppCompatImageView>(R.id.icon_image)

    init {
        inflate(context, R.layout.view_premium_sell_feature, this)
        // The row is built in code with no parent to supply layout params, so it sets its own:
        // full parent width and content height.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    private fun bindListItem(item: PremiumFeatureListItem) {
        iconImage.setImageResource(item.imageRes)
        // getString resolves the id against the current configuration, and an id that is not a
        // string resource throws Resources.NotFoundException.
        headerText.text = context.getString(item.headerTextRes)
        subtext.text = context.getString(item.subtextRes)
    }

    /**
     * The when has no else branch, so it compiles only while every PremiumFeature value is listed
     * here; a new value needs its own mapping.
     */
    private fun toListItem(feature: PremiumFeature) = when (feature) {
        PremiumFeature.INCIDENT_HISTORY -> ListItems.renlaNex
        PremiumFeature.HOTLINE -> ListItems.hotlineListItem
        PremiumFeature.EMISSIONS_PRECHECK -> ListItems.emissionsReadinessListItem
        PremiumFeature.ISSUE_FREQUENCY -> ListItems.issueFrequencyListItem
        PremiumFeature.ISSUE_FORECAST -> ListItems.issueForecastListItem
        PremiumFeature.CONFIRMED_FIX -> ListItems.confirmedFixListItem
    }

    fun setFeature(feature: PremiumFeature) {
        bindListItem(toListItem(feature))
    }

    /**
     * Annotating both the constructor parameter and the getter lets lint flag a non-drawable or
     * non-string id on either side.
     */
    data class PremiumFeatureListItem(
        @param: DrawableRes @get: DrawableRes
        val imageRes: Int,
        @param: StringRes @get: StringRes
        val headerTextRes: Int,
        @param: StringRes @get: StringRes
        val subtextRes: Int
    )

    /**
     * These shared entries are built once, on first access to the object. Because they store ids
     * rather than resolved values, they do not depend on any Context or locale.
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

        val renlaNex = PremiumFeatureListItem(
                R.drawable.incident_history_premium_sell_icon,
                R.string.incident_history_title,
                R.string.premium_select_incident_history_subtext
        )
    }
}
