/*
 * Shows the premium features as a vertical list with dividers, inside a FrameLayout inflated from
 * a layout resource. Callers choose the contents with setExcludedFeature or setPriorityFeature.
 * Each call builds a fresh FeaturesAdapter over a list from PremiumFeature's companion.
 * FeaturesAdapter then creates one PremiumSellFeatureView per row and binds it through setFeature.
 */
package com.jalrirel.android.premiumsell2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PremiumSellFeatureListView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

  init {
    View.inflate(context, R.layout.view_premium_sell_premium_features, this)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    recycler.layoutManager = LinearLayoutManager(context)
    // A view can be attached more than once, so the count check stops repeat attaches from
    // stacking extra dividers; the layout manager, by contrast, is replaced on each attach.
    if (recycler.itemDecorationCount == 0) recycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
  }

  /**
   * Looked up on every access; the !! throws if the inflated layout lacks features_recycler.
   */
  private val recycler: RecyclerView
    get() = findViewById<RecyclerView>(R.id.features_recycler)!!

  fun setExcludedFeature(excluded: PremiumFeature) {
    recycler.adapter = FeaturesAdapter(PremiumFeature.allFeaturesMinus(excluded))
  }

  fun setPriorityFeature(feature: PremiumFeature) {
    recycler.adapter = FeaturesAdapter(PremiumFeature.allFeaturesStartingWith(feature))
  }

  companion object

  class FeaturesAdapter(
    private val features: List<PremiumFeature>,
  ) : RecyclerView.Adapter<FeaturesAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: PremiumSellFeatureView) : RecyclerView.ViewHolder(itemView) {

      /**
       * The constructor only accepts a PremiumSellFeatureView, so this cast cannot fail.
       */
      private val featureView: PremiumSellFeatureView
        get() = itemView as PremiumSellFeatureView

      fun bind(premiumFeature: PremiumFeature) {
        featureView.setFeature(premiumFeature)
      }
    }

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int,
    ): ViewHolder {
      return ViewHolder(PremiumSellFeatureView.newInstance(parent.context))
    }

    override fun getItemCount(): Int {
      return features.size
    }

    override fun onBindViewHolder(
      holder: ViewHolder,
      position: Int,
    ) {
      holder.bind(features[position])
    }
  }
}
