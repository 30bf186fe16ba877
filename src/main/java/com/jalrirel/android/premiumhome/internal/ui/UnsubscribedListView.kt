/*
 * Shows premium features to users without a subscription as a vertical list of rows that open and
 * close. The outer view inflates its layout and gets an engagement tracker from the nearest DI
 * container. Once attached, it gives its recycler a linear layout manager, and bindHomeItems
 * installs a fresh Adapter. The Adapter keeps an expanded flag per feature, with only the first
 * feature open at the start. Tapping a row reports the feature, flips its flag and rebinds that
 * row.
 */
package com.jalrirel.android.premiumhome.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrirel.android.extensions.tintToPrimaryColor
import com.jalrirel.android.premiumhome.internal.PremiumHomeEngagement
import com.jalrirel.android.premiumhome.internal.PremiumHomeItem
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.two.R

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class UnsubscribedListView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
  // DI container resolved from the closest context of this view
  private val diAware: DIAware = object : DIAware {
    override val di: DI by closestDI(context)
  }
  // Resolved through diAware on first use, which happens in bindHomeItems, so a DI container must
  // be reachable from the view's context by then.
  private val engagement: PremiumHomeEngagement by diAware.instance()

  init {
    inflate(context, R.layout.view_premium_select_list_unsubscribed, this)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Set on attach, not in init. The recycler lays out no rows until it has a layout manager.
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.setHasFixedSize(false)
  }

  // Looked up by id on every access rather than cached.
  private val recyclerView get() = findViewById<RecyclerView>(R.id.premium_list_recycler)

  fun bindHomeItems(items: List<PremiumHomeItem>) {
    // Each call builds a new Adapter, so any expansion state resets to only the first feature
    // open.
    recyclerView.adapter = Adapter(items=items, engagement=engagement)
  }

  class PremiumHomeExpandableItemView
  @JvmOverloads
  constructor(
      context: Context,
      attrs: AttributeSet? = null,
      defStyleAttr: Int = 0
  ): FrameLayout(context, attrs, defStyleAttr) {
    private val icon get() = findViewById<AppCompatImageView>(R.id.icon_image)
    private val rightArrow get() = findViewById<AppCompatImageView>(R.id.right_arrow)
    private val downArrow get() = findViewById<AppCompatImageView>(R.id.down_arrow)
    private val title get() = findViewById<TextView>(R.id.feature_title_text)
    private val subtext get() = findViewById<TextView>(R.id.feature_subtext)

    init {
      inflate(context, R.layout.view_premium_select_expandable, this)
      // The row spans the list's width, and its height grows when the subtext is shown.
      layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun bindPremiumFeature(premiumFeature: PremiumFeature) {
      icon.setImageDrawable(premiumFeature.toIcon())
      icon.tintToPrimaryColor()
      title.text = premiumFeature.toTitleText()
      subtext.text = premiumFeature.toSubtext()
    }

    // Expanded rows show the down arrow and subtext. Collapsed rows show the right arrow and use
    // GONE for the subtext, so it takes no space.
    fun setExpanded(expanded: Boolean) {
      if (expanded) {
        rightArrow.visibility = View.GONE
        downArrow.visibility = View.VISIBLE
        subtext.visibility = View.VISIBLE
      } else {
        rightArrow.visibility = View.VISIBLE
        downArrow.visibility = View.GONE
        subtext.visibility = View.GONE
      }
    }

    // Each of these when mappings is used as a value, so it must cover every PremiumFeature. A new
    // feature needs a branch here and in both mappings below.
    private fun PremiumFeature.toIcon() = ContextCompat.getDrawable(context, when (this) {
          PremiumFeature.HOTLINE -> R.drawable.footer_icon_mechanic_hotline
          PremiumFeature.EMISSIONS_PRECHECK -> R.drawable.footer_icon_emissions_precheck
          PremiumFeature.ISSUE_FREQUENCY -> R.drawable.footer_icon_issue_frequency
          PremiumFeature.ISSUE_FORECAST -> R.drawable.footer_icon_issue_forecast
          PremiumFeature.CONFIRMED_FIX -> R.drawable.footer_icon_identifix
          PremiumFeature.INCIDENT_HISTORY -> R.drawable.condition_tab_icon_facts
        })

    private fun PremiumFeature.toTitleText() = resources.getString(
        when (this) {
          PremiumFeature.HOTLINE -> R.string.mechanic_hotline_title
          PremiumFeature.EMISSIONS_PRECHECK -> R.string.emissions_precheck_title
          PremiumFeature.ISSUE_FREQUENCY -> R.string.issue_frequency_title
          PremiumFeature.ISSUE_FORECAST -> R.string.issue_forecast_title
          PremiumFeature.CONFIRMED_FIX -> R.string.confirmed_fix_title
          PremiumFeature.INCIDENT_HISTORY -> R.string.incident_history_title
        }
    )

    private fun PremiumFeature.toSubtext() = resources.getString(
        when (this) {
          PremiumFeature.HOTLINE -> R.string.premium_select_hotline_subtext
          PremiumFeature.EMISSIONS_PRECHECK -> R.string.premium_select_emissions_precheck_subtext
          PremiumFeature.ISSUE_FREQUENCY -> R.string.premium_select_issue_frequency_subtext
          PremiumFeature.ISSUE_FORECAST -> R.string.premium_select_issue_forecast_subtext
          PremiumFeature.CONFIRMED_FIX -> R.string.premium_select_identifix_subtext
          PremiumFeature.INCIDENT_HISTORY -> R.string.premium_select_incident_history_subtext
        }
    )
  }

  class Adapter(
      private val items: List<PremiumHomeItem>,
      private val engagement: PremiumHomeEngagement
  ): RecyclerView.Adapter<Adapter.ViewHolder>() {
    class ViewHolder(expandableItemView: PremiumHomeExpandableItemView)
      : RecyclerView.ViewHolder(expandableItemView) {
      fun bindView(premiumFeature: PremiumFeature, isExpanded: Boolean) {
        expandableView.bindPremiumFeature(premiumFeature)
        expandableView.setExpanded(isExpanded)
      }

      /**
       * The cast holds because onCreateViewHolder builds every holder around a
       * PremiumHomeExpandableItemView.
       */
      private val expandableView get() = itemView as PremiumHomeExpandableItemView
    }

    /**
     * Keys are features in list order. Duplicate features share one entry, so getItemCount counts
     * distinct features. For features [A, B, C], the map starts as A=true, B=false, C=false.
     */
    private val expandedMap = getFeaturesList().associateWith { false }.toMutableMap().also {
      setFirstEntryTrue(it)
    }

    private fun getFeaturesList() = items.map { it.premiumFeature }

    private fun <T> setFirstEntryTrue(map: MutableMap<T, Boolean>) {
      // An empty map is left as it is, so an empty items list gives zero rows and nothing
      // expanded.
      if (map.isEmpty()) {
        return
      }
      map[map.keys.first()] = true
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      // The feature list is rebuilt from items on every bind.
      val feature = getFeaturesList()[position]
      holder.bindView(premiumFeature = feature, isExpanded = expandedMap.requireEntry(feature))

      // The listener keeps the position from this bind. The engagement report goes out before the
      // flag flips, and notifyItemChanged rebinds only this row with its new state.
      holder.itemView.setOnClickListener {
        engagement.clickedFeatureButtonUnsubscribed(feature)
        expandedMap.toggle(feature)
        notifyItemChanged(position)
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      return ViewHolder(PremiumHomeExpandableItemView(parent.context))
    }

    override fun getItemCount() = expandedMap.size

    private fun MutableMap<PremiumFeature, Boolean>.toggle(feature: PremiumFeature) {
      this[feature] = expandedMap.requireEntry(feature).invert()
    }

    private fun Boolean.invert() = !this
    /**
     * Throws IllegalArgumentException when the key is absent. Keys come from the same items list
     * that positions index into.
     */
    private fun <K, V>Map<K, V>.requireEntry(key: K): V = this[key] ?: throw IllegalArgumentException("Value $key not in map!")
  }
}
